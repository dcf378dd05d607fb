/*
 * Creates the full-screen interstitial loader for the activity and ad unit id and calls onCreate
 * on it. It then builds a new config with deeplink support, 1080 by 1920 image and view sizes, and
 * the activity. This must run before the load task, which skips loading while the loader is null.
 * The destroy task nulls the loader and config again.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.FullScreenInterstitial;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

public class InterstitialSetupTask implements Runnable
{
    public final FullScreenInterstitial interstitial;
    public InterstitialSetupTask(FullScreenInterstitial interstitial)
    {
        this.interstitial = interstitial;
    }

    @Override
    public void run()
    {
        FullScreenInterstitial.setAdInterstitial(this.interstitial,
                new MMAdFullScreenInterstitial(FullScreenInterstitial.getActivity(this.interstitial), FullScreenInterstitial.getAdUnitId(this.interstitial)));
        // onCreate runs before the config exists and before any load.
        FullScreenInterstitial.getAdInterstitial(this.interstitial).onCreate();  // 初始化广告示例

        // interstitial 广告配置
        FullScreenInterstitial.setAdConfig(this.interstitial, new MMAdConfig());
        FullScreenInterstitial.getAdConfig(this.interstitial).supportDeeplink = true;
        // 广告宽高
        FullScreenInterstitial.getAdConfig(this.interstitial).imageWidth = 1080;
        FullScreenInterstitial.getAdConfig(this.interstitial).imageHeight = 1920;
        // 广告宽高
        FullScreenInterstitial.getAdConfig(this.interstitial).viewWidth = 1080;
        // The view size here equals the image size, whereas the insert-ad setup uses a 450 by 300
        // view.
        FullScreenInterstitial.getAdConfig(this.interstitial).viewHeight = 1920;
        // 广告信息
        FullScreenInterstitial.getAdConfig(this.interstitial).setInsertActivity(FullScreenInterstitial.getActivity(this.interstitial));
    }
}
