/*
 * Shows a loaded banner: makes the container visible, shows the ad with a new action listener,
 * then calls refresh on the banner.
 */
package app.ads.xiaomi.tasks;

import android.util.Log;
import android.view.View;

import com.jalretro.ads.sxxiaomiads.Banner;

public class BannerShowTask implements Runnable
{
    public final Banner banner;
    public BannerShowTask(Banner banner)
    {
        this.banner = banner;
    }

    @Override
    public void run()
    {
        if (Banner.getBannerAd(this.banner) == null)
            return;

        Log.d("SXADS", "Calling show() on Android");
        Banner.getContainer(this.banner).setVisibility(View.VISIBLE);
        // this.banner.new builds an instance of the inner BannerActionListener class bound to this
        // banner.
        Banner.getBannerAd(this.banner).show(this.banner.new BannerActionListener());
        Banner.refresh(this.banner);
    }
}
