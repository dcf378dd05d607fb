/*
 * Shows a loaded full-screen interstitial in the stored activity once the interval gate allows it.
 * The gate depends on canShow, which the countdown task sets.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.FullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialShowTask implements Runnable
{
    public final FullScreenInterstitial interstitial;
    public final MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener;

    public InterstitialShowTask(FullScreenInterstitial interstitial,
                                MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener)
    {
        this.interstitial = interstitial;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // Returns if nothing is loaded. Otherwise it shows when the interval is 0 or less, or when
        // canShow is true. For example, interval 60 with canShow false shows nothing. canShow is
        // not reset here.
        if (FullScreenInterstitial.getInterstitialAd(this.interstitial) == null)
            return;
        // 未设置间隔，或间隔已到时才展示
        if ((FullScreenInterstitial.getInterval(this.interstitial) > 0
                && FullScreenInterstitial.canShow(this.interstitial))
                || FullScreenInterstitial.getInterval(this.interstitial) <= 0)
        {
            // The listener is attached before showAd is called, so it is in place when the ad
            // starts showing.
            FullScreenInterstitial.getInterstitialAd(this.interstitial).setInteractionListener(listener);
            FullScreenInterstitial.getInterstitialAd(this.interstitial).showAd(
                    FullScreenInterstitial.getActivity(this.interstitial));
        }
    }
}
