/*
 * Loads an interstitial with the stored config, sending the result to the listener fixed at
 * construction; it is a no-op until setup creates the loader.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.Interstitial;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;

public class InsertAdLoadTask implements Runnable
{
    public final Interstitial interstitial;
    public final MMAdInterstitial.InsertAdListener listener;

    public InsertAdLoadTask(Interstitial interstitial, MMAdInterstitial.InsertAdListener listener)
    {
        this.interstitial = interstitial;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        if (Interstitial.getAdInterstitial(this.interstitial) == null)
            return;
        // The config passed here is the one built by the setup task and becomes null after the
        // destroy task.
        Interstitial.getAdInterstitial(this.interstitial).load(Interstitial.getAdConfig(this.interstitial), listener);
    }
}
