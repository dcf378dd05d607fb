/*
 * Sets up a native template ad. It attaches the container to the frame layer centred and hidden,
 * then creates and initializes the template loader for the activity and ad unit id. Finally it
 * builds a config with a 1080 by 1920 image size and the container. Unlike the other setups, it
 * sets no deeplink flag or view size.
 */
package app.ads.xiaomi.tasks;

import android.view.Gravity;
import android.view.View;

import com.jalretro.ads.sxxiaomiads.Native;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

public class NativeSetupTask implements Runnable
{
    public final Native nativeAd;
    public NativeSetupTask(Native nativeAd)
    {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run()
    {
        Native.getFrameLayer(this.nativeAd).addView(Native.getContainer(this.nativeAd));
        Native.getContainer(this.nativeAd).setGravity(Gravity.CENTER);
        Native.getContainer(this.nativeAd).setLayoutParams(Native.getLayoutParams(this.nativeAd));
        // The container starts GONE; only the show task sets it VISIBLE.
        Native.getContainer(this.nativeAd).setVisibility(View.GONE);

        // template 广告实例
        Native.setAdTemplate(this.nativeAd, new MMAdTemplate(Native.getActivity(this.nativeAd),
                Native.getAdUnitId(this.nativeAd)));
        // onCreate runs right after construction, before the config is built or a load is issued.
        Native.getAdTemplate(this.nativeAd).onCreate();  // 初始化广告示例

        // template 广告配置
        Native.setAdConfig(this.nativeAd, new MMAdConfig());
        Native.getAdConfig(this.nativeAd).imageWidth = 1080;
        Native.getAdConfig(this.nativeAd).imageHeight = 1920;
        // The container given to the config is the same one attached to the frame layer above.
        Native.getAdConfig(this.nativeAd).setTemplateContainer(Native.getContainer(nativeAd));
    }
}
