/*
 * TimerTask that measures the gap between full-screen interstitial shows. While counting is on,
 * each run increments the current time and logs it. When the time reaches the interval, it zeroes
 * the time, turns counting off and sets canShow, which the full-screen show task reads.
 */
package app.ads.xiaomi.tasks;

import android.util.Log;

import com.jalretro.ads.sxxiaomiads.FullScreenInterstitial;

import java.util.TimerTask;

public class InterstitialCountdownTask extends TimerTask
{
    public final FullScreenInterstitial interstitial;
    public InterstitialCountdownTask(FullScreenInterstitial interstitial)
    {
        this.interstitial = interstitial;
    }
    @Override
    public void run()
    {
        if (FullScreenInterstitial.isCounting(this.interstitial))
        {
            FullScreenInterstitial.incrementCurTime(this.interstitial);
            Log.i("SXADS", String.format("curTime: %d", FullScreenInterstitial.getCurTime(this.interstitial)));

            // Example: interval 5 gives curTime 1 to 5 over five runs, and the fifth run resets it
            // to 0 and sets canShow; >= also fires at once for an interval of 0 or less.
            if (FullScreenInterstitial.getCurTime(this.interstitial) >= FullScreenInterstitial.getInterval(this.interstitial))
            {
                FullScreenInterstitial.setCurTime(this.interstitial, 0);
                FullScreenInterstitial.setCounting(this.interstitial, false);
                FullScreenInterstitial.setCanShow(this.interstitial, true);
            }
        }
    }
}
