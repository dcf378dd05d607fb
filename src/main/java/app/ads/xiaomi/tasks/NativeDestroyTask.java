/*
 * Tears down a native template ad. It empties the container and detaches it from the frame layer.
 * It then clears the template ad, template loader, config and container, and resets the created
 * and loading flags.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.Native;

public class NativeDestroyTask implements Runnable
{
    public final Native nativeAd;
    public NativeDestroyTask(Native nativeAd)
    {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run()
    {
        if (Native.getContainer(this.nativeAd) != null)
        {
            Native.getContainer(nativeAd).removeAllViews();
            // The parent check skips removal for a container that is not attached; removal goes
            // through the stored frame layer.
            if (Native.getContainer(nativeAd).getParent() != null)
                Native.getFrameLayer(nativeAd).removeView(Native.getContainer(nativeAd));
        }
        // Unlike the banner destroy task, no destroy call is made on the template ad; it is only
        // dropped.
        Native.setTemplateAd(this.nativeAd, null);
        Native.setAdTemplate(this.nativeAd, null);
        Native.setAdConfig(this.nativeAd, null);
        Native.setContainer(this.nativeAd, null);
        Native.setCreated(this.nativeAd, false);
        Native.setLoading(this.nativeAd, false);
    }
}
