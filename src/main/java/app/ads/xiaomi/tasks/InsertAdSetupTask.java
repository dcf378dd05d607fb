/*
 * Creates and initializes the interstitial loader for the activity and ad unit id. It then builds
 * a new config with deeplink support, image size 1080 by 1920, view size 450 by 300 and the
 * activity. The load task depends on this: it skips loading while the loader is null. The destroy
 * task clears the loader and config again.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.Interstitial;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;

public class InsertAdSetupTask implements Runnable
{
    public final Interstitial interstitial;
    public InsertAdSetupTask(Interstitial interstitial)
    {
        this.interstitial = interstitial;
    }

    @Override
    public void run()
    {
        Interstitial.setAdInterstitial(this.interstitial,
                        new MMAdInterstitial(Interstitial.getActivity(this.interstitial), Interstitial.getAdUnitId(this.interstitial)));
        // onCreate runs right after construction and before the config is built or any load is
        // issued.
        Interstitial.getAdInterstitial(this.interstitial).onCreate();  // 初始化广告示例

        // interstitial 广告配置
        Interstitial.setAdConfig(this.interstitial, new MMAdConfig());
        Interstitial.getAdConfig(this.interstitial).supportDeeplink = true;
        // 广告宽高
        Interstitial.getAdConfig(this.interstitial).imageWidth = 1080;
        Interstitial.getAdConfig(this.interstitial).imageHeight = 1920;
        // 广告宽高
        Interstitial.getAdConfig(this.interstitial).viewWidth = 450;
        Interstitial.getAdConfig(this.interstitial).viewHeight = 300;
        // 广告信息
        Interstitial.getAdConfig(this.interstitial).setInsertActivity(Interstitial.getActivity(this.interstitial));
    }
}
