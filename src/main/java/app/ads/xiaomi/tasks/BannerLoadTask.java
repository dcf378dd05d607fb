/*
 * Asks the ad banner to load using the stored config, with load results going to the listener
 * supplied at construction.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.Banner;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;

public class BannerLoadTask implements Runnable
{
    public final Banner banner;
    public final MMAdBanner.BannerAdListener listener;

    public BannerLoadTask(Banner banner, MMAdBanner.BannerAdListener listener)
    {
        this.banner = banner;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // No-op while the ad banner is null, which holds before setup and after the destroy task
        // clears it.
        if (Banner.getAdBanner(this.banner) == null)
            return;
        Banner.getAdBanner(this.banner).load(Banner.getAdConfig(this.banner), listener);
    }
}
