/*
 * Shows a loaded interstitial with the given action listener, gated by the interval that the
 * countdown task tracks.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.Interstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

public class InsertAdShowTask implements Runnable
{
    public final Interstitial interstitial;
    public final MMInterstitialAd.AdInsertActionListener listener;

    public InsertAdShowTask(Interstitial interstitial, MMInterstitialAd.AdInsertActionListener listener)
    {
        this.interstitial = interstitial;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // Returns when no ad is loaded. Otherwise it shows when the interval is 0 or less, or when
        // canShow is true. For example, interval 30 with canShow false shows nothing. canShow is
        // not cleared here.
        if (Interstitial.getInterstitialAd(this.interstitial) == null)
            return;

        // 未设置间隔，或间隔已到时才展示
        if ((Interstitial.getInterval(this.interstitial) > 0
            && Interstitial.canShow(this.interstitial))
            || Interstitial.getInterval(this.interstitial) <= 0)
            Interstitial.getInterstitialAd(this.interstitial).show(listener);
    }
}
