/*
 * Shows a loaded template ad: makes the container visible, shows the ad with the listener given at
 * construction, then calls updateLayout.
 */
package app.ads.xiaomi.tasks;

import android.util.Log;
import android.view.View;

import com.jalretro.ads.sxxiaomiads.Native;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class NativeShowTask implements Runnable
{
    public final Native nativeAd;
    public final MMTemplateAd.TemplateAdInteractionListener listener;

    public NativeShowTask(Native nativeAd, MMTemplateAd.TemplateAdInteractionListener listener)
    {
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // Returns when no template ad is present, as after the hide or destroy task.
        if (Native.getTemplateAd(this.nativeAd) == null)
            return;
        Log.i("SXADS", "Calling show() on Android");
        Native.getContainer(this.nativeAd).setVisibility(View.VISIBLE);
        Native.getTemplateAd(this.nativeAd).showAd(this.listener);
        // updateLayout runs after showAd, the same call the update task makes on its own.
        Native.updateLayout(this.nativeAd);
    }
}
