/*
 * Checks the template ad in Native: load, show, a click on the shown view that is reported as a
 * close, hide with reload, and destroy. It also checks how the container is placed. Placement is
 * read from the container's FrameLayout.LayoutParams after ForceUpdatePosition or ShowAds, with
 * SXPluginSDK.scaleFactor scaling the requested size.
 */
package com.jalretro.ads.sxxiaomiads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeTest {

    private static Native loadedNative(int width, int height) {
        Native ad = new Native();
        ad.Init("n", "template-unit");
        ad.SetBannerSize(width, height);
        ad.Create();
        ad.LoadAds();
        PluginHost.idle();
        return ad;
    }

    @Test
    public void templateAdIsLoadedShownDismissedHiddenAndDestroyed() {
        PluginHost host = PluginHost.started();
        Native ad = loadedNative(640, 100);
        RelativeLayout container = ad.container;
        assertTrue(ad.IsCreated());
        assertEquals(1, host.count("loaded:n"));
        assertTrue(ad.AdsIsReady());

        ad.ShowAds();
        assertEquals(View.VISIBLE, container.getVisibility());
        // The first child of the container is the view the show placed; clicking it is reported to
        // the host as closed:n.
        container.getChildAt(0).performClick();
        assertEquals(1, host.count("closed:n"));

        ad.HideAds();
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(ad.AdsIsReady());
        // Hiding starts a reload, as with Banner, so after idling a second loaded:n arrives.
        PluginHost.idle();
        assertEquals(2, host.count("loaded:n"));

        ad.Destory();
        assertNull(container.getParent());
        assertFalse(ad.IsCreated());
    }

    @Test
    public void aSecondLoadWhileOneIsInFlightIsDropped() {
        PluginHost host = PluginHost.started();
        Native ad = loadedNative(640, 100);
        // loadedNative already finished one load; of these two calls only the first starts a load,
        // so the total is 2, not 3.
        ad.LoadAds();
        ad.LoadAds();
        PluginHost.idle();
        assertEquals(2, host.count("loaded:n"));
    }

    @Test
    public void placementCentresOnAPointOrFollowsAPositionCodeOnlyWhenDirty() {
        PluginHost.started();
        // Set after started(), because the PluginHost constructor resets it to 1; 1.5 turns the
        // requested 640 by 100 into 960 by 150.
        SXPluginSDK.scaleFactor = 1.5f;
        Native ad = loadedNative(640, 100);

        // Centring on (500, 300) gives a left margin of 500 - 960 / 2 = 20 and a top margin of 300
        // - 150 / 2 = 225, measured from the top-left because gravity is LEFT | TOP.
        ad.ForceUpdatePosition(500, 300);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.container.getLayoutParams();
        assertEquals(960, params.width);
        assertEquals(500 - 480, params.leftMargin);
        assertEquals(300 - 75, params.topMargin);
        assertEquals(Gravity.LEFT | Gravity.TOP, params.gravity);

        // Position code 5 replaces the point: margins go back to 0 and gravity becomes
        // bottom-right, as SXPluginAdsUtils maps code 5.
        ad.SetBannerPos(5);
        ad.ShowAds();
        params = (FrameLayout.LayoutParams) ad.container.getLayoutParams();
        assertEquals(0, params.leftMargin);
        assertEquals(0, params.topMargin);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, params.gravity);

        // A size change alone leaves the container with the params object from the previous show
        // rather than ad.layoutParams, so placement is redone only after the position changes.
        ad.SetBannerSize(200, 50);
        ad.ShowAds();
        assertNotSame(ad.layoutParams, ad.container.getLayoutParams());
        assertSame(params, ad.container.getLayoutParams());
    }
}
