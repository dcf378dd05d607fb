/*
 * Drives Banner through its lifecycle against a started PluginHost, whose listener records each
 * callback as a string such as loaded:b. Load answers are posted to the main looper, so every
 * LoadAds is followed by PluginHost.idle() before loaded events are counted. Each test builds a
 * Banner through Init, size, position and Create. It then checks the container the banner adds to
 * the host layer (its parent, visibility, child count and layout params) and the events the host
 * saw. The last test runs all five ad kinds through the same Init and Create with an empty ad unit
 * id.
 */
package com.jalretro.ads.sxxiaomiads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.xiaomi.ad.mediation.MMAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * Builds a banner with key b, size code 0 and position code 1; the first test expects code 1
     * to give bottom-centre gravity, as SXPluginAdsUtils maps it.
     */
    private static Banner createdBanner() {
        Banner banner = new Banner();
        banner.Init("b", "banner-unit");
        banner.SetBannerSize(0);
        banner.SetBannerPos(1);
        banner.Create();
        return banner;
    }

    @Test
    public void bannerIsLoadedShownHiddenAndDestroyed() {
        PluginHost host = PluginHost.started();
        Banner banner = createdBanner();
        assertTrue(banner.IsCreated());
        FrameLayout container = banner.bannerLayout;
        assertEquals(host.layer, container.getParent());
        assertEquals(View.GONE, container.getVisibility());

        banner.LoadAds();
        // The loaded callback sits on the main looper until it is idled, so counting before this
        // line would give 0.
        PluginHost.idle();
        assertEquals(1, host.count("loaded:b"));
        assertTrue(banner.AdsIsReady());

        banner.ShowAds();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);

        banner.HideAds();
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(banner.AdsIsReady());
        assertEquals(0, container.getChildCount());
        // Hiding also starts a fresh load: after idling, the host has seen a second loaded:b.
        PluginHost.idle();
        assertEquals(2, host.count("loaded:b"));

        banner.Destory();
        assertNull(container.getParent());
        assertNull(banner.bannerLayout);
        assertFalse(banner.IsCreated());
    }

    @Test
    public void aFullWidthBannerCentredOnAPointStartsAtTheLayersLeftEdge() {
        PluginHost host = PluginHost.started();
        int layerWidth = host.layer.getWidth();
        // The centring below needs a laid-out layer; with a width of 0 the left-margin check would
        // prove nothing.
        assertTrue(layerWidth > 0);
        Banner banner = new Banner();
        banner.Init("b", "banner-unit");
        banner.SetBannerSize(640, 100);
        banner.SetBannerPos(layerWidth / 2, 300);
        banner.Create();
        banner.LoadAds();
        PluginHost.idle();
        banner.ShowAds();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.bannerLayout.getLayoutParams();
        assertEquals(0, params.leftMargin);
        assertEquals(250, params.topMargin);
    }

    @Test
    public void aSecondLoadWhileOneIsInFlightIsDropped() {
        PluginHost host = PluginHost.started();
        Banner banner = createdBanner();
        banner.LoadAds();
        // This call comes before the first answer is posted, so it is dropped and only one
        // loaded:b arrives; after idling the load is no longer in flight and the next call loads
        // again.
        banner.LoadAds();
        PluginHost.idle();
        assertEquals(1, host.count("loaded:b"));
        banner.LoadAds();
        PluginHost.idle();
        assertEquals(2, host.count("loaded:b"));
    }

    @Test
    public void aLoadErrorReachesTheHostAndDropsTheAd() {
        PluginHost host = PluginHost.started();
        Banner banner = createdBanner();
        banner.LoadAds();
        PluginHost.idle();
        // The error goes straight into the banner's load listener, as the SDK would deliver it;
        // the expected host event is built from the same object's toString().
        MMAdError error = new MMAdError(204, "no fill");
        banner.onBannerAdLoadError(error);
        assertTrue(host.events.contains("failed:b:" + error));
        assertFalse(banner.AdsIsReady());
        assertFalse(banner.loading);
    }

    @Test
    public void anEmptyAdUnitIdLeavesEachKindUncreated() {
        PluginHost.started();
        SXInterfaceADS[] ads = {new Banner(), new Native(), new Interstitial(),
                new FullScreenInterstitial(), new RewardBasedVideo()};
        for (SXInterfaceADS ad : ads) {
            ad.Init("empty", "");
            ad.Create();
            assertFalse(ad.getClass().getSimpleName(), ad.IsCreated());
        }
    }
}
