/*
 * Releases a full-screen interstitial: calls onDestroy on the loaded ad if there is one, nulls the
 * ad, loader and config, and sets the destroyed flag.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.FullScreenInterstitial;

public class InterstitialDestroyTask implements Runnable
{
    public final FullScreenInterstitial interstitial;
    public InterstitialDestroyTask(FullScreenInterstitial interstitial)
    {
        this.interstitial = interstitial;
    }

    @Override
    public void run()
    {
        if (FullScreenInterstitial.getInterstitialAd(this.interstitial) != null)
        {
            FullScreenInterstitial.getInterstitialAd(this.interstitial).onDestroy();
            FullScreenInterstitial.setInterstitialAd(this.interstitial, null);
        }
        // Once these are null, the load task returns without loading and the show task returns
        // without showing.
        FullScreenInterstitial.setAdInterstitial(this.interstitial, null);
        FullScreenInterstitial.setAdConfig(this.interstitial, null);
        FullScreenInterstitial.setDestroyed(this.interstitial, true);
    }
}
