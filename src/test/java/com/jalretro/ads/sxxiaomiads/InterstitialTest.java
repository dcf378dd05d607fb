/*
 * Checks that both interstitial kinds load, report a close when shown, and keep to the Time
 * interval given through SetOtherParam. The interval test cancels each ad's timer and runs its
 * timerTask by hand, so ticks are counted without waiting in real time.
 */
package com.jalretro.ads.sxxiaomiads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalretro.sxpluginsdk.SXInterfaceADS;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    private static void create(SXInterfaceADS ad, String key, JSONObject otherParam) {
        ad.Init(key, key + "-unit");
        ad.SetOtherParam(otherParam);
        ad.Create();
    }

    private static void loadShowAndClose(PluginHost host, SXInterfaceADS ad, String key) {
        ad.LoadAds();
        PluginHost.idle();
        assertEquals(1, host.count("loaded:" + key));
        assertTrue(ad.AdsIsReady());
        // No looper idle follows the show, so the close must reach the host synchronously.
        ad.ShowAds();
        assertEquals(1, host.count("closed:" + key));
    }

    /** With Time 2: nothing shows before two ticks, then one show, and the countdown again. */
    private static void showsOnceEachInterval(PluginHost host, SXInterfaceADS ad, String key, Runnable tick) {
        ad.LoadAds();
        PluginHost.idle();
        ad.ShowAds();
        tick.run();
        ad.ShowAds();
        assertEquals(0, host.count("closed:" + key));
        // The second tick completes the interval: of the next two shows the first goes through and
        // the second is dropped, leaving one close.
        tick.run();
        ad.ShowAds();
        ad.ShowAds();
        assertEquals(1, host.count("closed:" + key));
        // Two more ticks complete the next interval, so the following show gives the second close.
        tick.run();
        tick.run();
        ad.ShowAds();
        assertEquals(2, host.count("closed:" + key));
    }

    @Test
    public void interstitialIsLoadedShownAndClosed() {
        PluginHost host = PluginHost.started();
        Interstitial ad = new Interstitial();
        create(ad, "i", null);
        loadShowAndClose(host, ad, "i");
    }

    @Test
    public void fullScreenInterstitialIsLoadedShownAndClosed() {
        PluginHost host = PluginHost.started();
        FullScreenInterstitial ad = new FullScreenInterstitial();
        create(ad, "f", null);
        loadShowAndClose(host, ad, "f");
    }

    @Test
    public void eachInterstitialShowsOnceEachTimeTheIntervalHasRun() throws Exception {
        PluginHost host = PluginHost.started();
        Interstitial insert = new Interstitial();
        create(insert, "i", new JSONObject("{\"Time\":2}"));
        // With the timer cancelled, only the direct timerTask calls below count down, which keeps
        // the ticks under the test's control.
        insert.timer.cancel();
        FullScreenInterstitial full = new FullScreenInterstitial();
        create(full, "f", new JSONObject("{\"Time\":2}"));
        full.timer.cancel();
        showsOnceEachInterval(host, insert, "i", insert.timerTask);
        showsOnceEachInterval(host, full, "f", full.timerTask);
    }
}
