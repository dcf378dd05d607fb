/*
 * Tears down a banner. It empties its view container and detaches it from the parent layout, then
 * destroys any loaded banner ad. Finally it clears the ad banner, config and container references
 * and resets the created and loading flags.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.Banner;

public class BannerDestroyTask implements Runnable
{
    public final Banner banner;

    public BannerDestroyTask(Banner banner)
    {
        this.banner = banner;
    }

    @Override
    public void run()
    {
        if (Banner.getContainer(this.banner) != null)
        {
            Banner.getContainer(this.banner).removeAllViews();
            // The parent check skips removal for a container that is not attached. Removal goes
            // through the stored parent layout, not through getParent().
            if (Banner.getContainer(this.banner).getParent() != null)
                Banner.getParentLayout(this.banner).removeView(Banner.getContainer(this.banner));
        }

        if (Banner.getBannerAd(this.banner) != null)
        {
            Banner.getBannerAd(this.banner).destroy();
            Banner.setBannerAd(this.banner, null);
        }

        Banner.setAdBanner(this.banner, null);
        Banner.setAdConfig(this.banner, null);
        Banner.setContainer(this.banner, null);
        Banner.setCreated(this.banner, false);
        Banner.setLoading(this.banner, false);
    }
}
