/*
 * Runnable that only calls refresh on the banner, the same call the show task makes right after
 * showing.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.Banner;

public class BannerUpdateTask implements Runnable
{
    public final Banner banner;
    public BannerUpdateTask(Banner banner)
    {
        this.banner = banner;
    }

    @Override
    public void run()
    {
        Banner.refresh(this.banner);
    }
}
