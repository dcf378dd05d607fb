/*
 * Hides a native ad by collapsing its container to GONE, dropping the template ad and calling
 * startLoad.
 */
package app.ads.xiaomi.tasks;

import android.util.Log;
import android.view.View;

import com.jalretro.ads.sxxiaomiads.Native;

public class NativeHideTask implements Runnable
{
    public final Native nativeAd;

    public NativeHideTask(Native nativeAd)
    {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run()
    {
        Log.i("SXADS", "Calling hide() on Android");
        Native.getContainer(this.nativeAd).setVisibility(View.GONE);
        // With the template ad null, the show task returns until a new one is set.
        Native.setTemplateAd(this.nativeAd, null);
        Native.startLoad(this.nativeAd);
    }
}
