/*
 * Hides a banner: destroys and clears the loaded ad, collapses its container to GONE, then calls
 * startLoad on the banner.
 */
package app.ads.xiaomi.tasks;

import android.util.Log;
import android.view.View;

import com.jalretro.ads.sxxiaomiads.Banner;

public class BannerHideTask implements Runnable
{
    public final Banner banner;

    public BannerHideTask(Banner banner)
    {
        this.banner = banner;
    }

    @Override
    public void run()
    {
        Log.d("SXADS", "Calling hide() on Android");
        if (Banner.getBannerAd(this.banner) != null)
        {
            Banner.getBannerAd(this.banner).destroy();
            Banner.setBannerAd(this.banner, null);
        }

        // The container is not null-checked here, unlike in the destroy task, so setup must have
        // run before hide.
        Banner.getContainer(this.banner).setVisibility(View.GONE);
        Banner.startLoad(this.banner);
    }
}
