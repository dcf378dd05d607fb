/*
 * Builds a banner's view and ad objects. It attaches the container to the parent layout, hidden,
 * and creates and initializes the ad banner for the activity and ad unit id. It then fills a fresh
 * config with deeplink support, image and view sizes, the activity and the same container. It must
 * run before the load task, which returns early while the ad banner is null.
 */
package app.ads.xiaomi.tasks;

import android.view.View;

import com.jalretro.ads.sxxiaomiads.Banner;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;

public class BannerSetupTask implements Runnable
{
    public final Banner banner;
    public BannerSetupTask(Banner banner)
    {
        this.banner = banner;
    }

    @Override
    public void run()
    {
        // 广告容器及广告位
        Banner.getParentLayout(banner).addView(Banner.getContainer(banner));
        Banner.getContainer(banner).setLayoutParams(Banner.getLayoutParams(banner));
        // The container starts GONE; only the show task makes it VISIBLE.
        Banner.getContainer(banner).setVisibility(View.GONE);

        // banner 广告示例
        Banner.setAdBanner(banner, new MMAdBanner(Banner.getActivity(banner), Banner.getAdUnitId(banner)));
        // onCreate is called right after construction, before the config exists or any load is
        // issued.
        Banner.getAdBanner(banner).onCreate();

        // banner 广告配置
        Banner.setAdConfig(banner, new MMAdConfig());
        Banner.getAdConfig(banner).supportDeeplink = true;
        // 广告宽高
        Banner.getAdConfig(banner).imageWidth = 640;
        Banner.getAdConfig(banner).imageHeight = 320;
        // 广告宽高
        Banner.getAdConfig(banner).viewWidth = 360;
        Banner.getAdConfig(banner).viewHeight = 54;
        // 广告信息
        Banner.getAdConfig(banner).setBannerActivity(Banner.getActivity(banner));
        // The container handed to the config is the one attached to the parent layout above.
        Banner.getAdConfig(banner).setBannerContainer(Banner.getContainer(banner));
    }
}
