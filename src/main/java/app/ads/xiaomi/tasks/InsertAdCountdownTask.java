/*
 * TimerTask that measures the gap between interstitial shows. While counting is on, each run adds
 * one to the current time and logs it. Once the time reaches the interval, it resets the time to
 * 0, stops counting and sets canShow, which the show task checks.
 */
package app.ads.xiaomi.tasks;

import android.util.Log;

import com.jalretro.ads.sxxiaomiads.Interstitial;

import java.util.TimerTask;

public class InsertAdCountdownTask extends TimerTask
{
    public final Interstitial interstitial;
    public InsertAdCountdownTask(Interstitial interstitial)
    {
        this.interstitial = interstitial;
    }
    @Override
    public void run()
    {
        if (Interstitial.isCounting(this.interstitial))
        {
            Interstitial.incrementCurTime(this.interstitial);
            Log.i("SXADS", String.format("curTime: %d", Interstitial.getCurTime(this.interstitial)));

            // Example: with interval 3, runs give curTime 1, 2, 3, and the third run flips
            // canShow; an interval of 0 or less trips on the first run.
            if (Interstitial.getCurTime(this.interstitial) >= Interstitial.getInterval(this.interstitial))
            {
                Interstitial.setCurTime(this.interstitial, 0);
                Interstitial.setCounting(this.interstitial, false);
                Interstitial.setCanShow(this.interstitial, true);
            }
        }
    }
}
