/*
 * Starts a full-screen interstitial load with the stored config, reporting to the listener given
 * at construction. Until setup has created the loader, or after destroy clears it, the task does
 * nothing.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.FullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

public class InterstitialLoadTask implements Runnable
{
    public final FullScreenInterstitial interstitial;
    public final MMAdFullScreenInterstitial.FullScreenInterstitialAdListener listener;

    public InterstitialLoadTask(FullScreenInterstitial interstitial,
                                MMAdFullScreenInterstitial.FullScreenInterstitialAdListener listener)
    {
        this.interstitial = interstitial;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // Guards the load call, which would otherwise dereference a null loader.
        if (FullScreenInterstitial.getAdInterstitial(this.interstitial) == null)
            return;
        FullScreenInterstitial.getAdInterstitial(this.interstitial).load(FullScreenInterstitial.getAdConfig(this.interstitial), listener);
    }
}
