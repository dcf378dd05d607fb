/*
 * Loads a template ad with the stored config, reporting to the listener fixed at construction.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.Native;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

public class NativeLoadTask implements Runnable
{
    public final Native nativeAd;
    public final MMAdTemplate.TemplateAdListener listener;

    public NativeLoadTask(Native nativeAd, MMAdTemplate.TemplateAdListener listener)
    {
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // No-op while the template loader is null, before setup or after destroy.
        if (Native.getAdTemplate(this.nativeAd) == null)
            return;
        Native.getAdTemplate(this.nativeAd).load(Native.getAdConfig(this.nativeAd), listener);
    }
}
