/*
 * Runnable that only calls updateLayout on the native ad, which the show task also calls after
 * showing.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.Native;

public class NativeUpdateTask implements Runnable
{
    public final Native nativeAd;
    public NativeUpdateTask(Native nativeAd)
    {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run()
    {
        Native.updateLayout(this.nativeAd);
    }
}
