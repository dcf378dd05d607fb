/*
 * Releases an interstitial: calls onDestroy on the loaded ad if present, clears the ad, loader and
 * config, and marks it destroyed.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.Interstitial;

public class InsertAdDestroyTask implements Runnable
{
    public final Interstitial interstitial;
    public InsertAdDestroyTask(Interstitial interstitial)
    {
        this.interstitial = interstitial;
    }

    @Override
    public void run()
    {
        if (Interstitial.getInterstitialAd(this.interstitial) != null)
        {
            Interstitial.getInterstitialAd(this.interstitial).onDestroy();
            Interstitial.setInterstitialAd(this.interstitial, null);
        }
        // With these null, the load task returns without loading and the show task returns without
        // showing.
        Interstitial.setAdInterstitial(this.interstitial, null);
        Interstitial.setAdConfig(this.interstitial, null);
        Interstitial.setDestroyed(this.interstitial, true);
    }
}
