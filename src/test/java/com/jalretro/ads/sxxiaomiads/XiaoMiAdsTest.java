/*
 * Checks how XiaoMiAds starts. It registers itself, checks the phone, storage and location
 * permissions, asks for missing ones with request code 1024, and starts the SDK with the app id
 * from the meta-data. IsInit reads 0 before the start, 1 while the start posted to the main looper
 * is pending, and 2 once it has succeeded; a failed start drops back to 0. Ads created while the
 * state is 1 wait with pendingState 1 and load once the start finishes.
 */
package com.jalretro.ads.sxxiaomiads;

import static com.jalretro.ads.sxxiaomiads.PluginHost.LOCATION;
import static com.jalretro.ads.sxxiaomiads.PluginHost.PHONE;
import static com.jalretro.ads.sxxiaomiads.PluginHost.STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiAdsTest {
    private static final String[] ALL = {PHONE, STORAGE, LOCATION};
    private static final int G = PackageManager.PERMISSION_GRANTED;
    private static final int D = PackageManager.PERMISSION_DENIED;

    @Test
    public void startRegistersStartsTheSdkAndSetsUpAPendingAd() {
        PluginHost host = new PluginHost(1000001);
        host.grant(ALL);
        XiaoMiAds.ActivityOnCreate();
        XiaoMiAds ads = XiaoMiAds.instance;
        assertTrue(SXPluginSDK.sdks.contains(ads));
        assertTrue(SXPluginSDK.activities.contains(ads));
        assertEquals(1, ads.IsInit());

        Banner banner = new Banner();
        banner.Init("b", "banner-unit");
        banner.SetBannerSize(0);
        banner.Create();
        // Created before the start has run, the banner only records a pending state and makes no
        // ad object.
        assertEquals(1, banner.pendingState);
        assertNull(banner.adBanner);

        // Idling runs the start; the pending banner is then created and loaded without another
        // LoadAds call.
        PluginHost.idle();
        assertEquals(2, ads.IsInit());
        assertEquals(0, banner.pendingState);
        assertEquals(1, host.count("loaded:b"));
        assertTrue(banner.AdsIsReady());
    }

    @Test
    public void aMissingPermissionIsRequestedWithCode1024() {
        // Only phone is granted, so storage and location are requested in one call and the start
        // waits.
        new PluginHost(1000001).grant(PHONE);
        XiaoMiAds.ActivityOnCreate();
        PermissionsRequest request = shadowOf(XiaoMiAds.instance.activity).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[]{STORAGE, LOCATION}, request.requestedPermissions);
        assertEquals(0, XiaoMiAds.instance.IsInit());
    }

    @Test
    public void theResultStartsOnceTheNecessaryTwoAreGrantedEvenWithLocationRefused() {
        PluginHost host = new PluginHost(1000001);
        XiaoMiAds.ActivityOnCreate();
        host.grant(PHONE);
        // Phone granted, storage and location refused: the state stays 0 because storage is still
        // missing.
        PluginHost.permissionResult(ALL, new int[]{G, D, D});
        assertEquals(0, XiaoMiAds.instance.IsInit());

        host.grant(STORAGE);
        // With storage now granted, a result that still refuses location starts the SDK: phone and
        // storage are needed, location is not.
        PluginHost.permissionResult(new String[]{STORAGE, LOCATION}, new int[]{G, D});
        PluginHost.idle();
        assertEquals(2, XiaoMiAds.instance.IsInit());
    }

    @Test
    public void resumeStartsAfterAGrantOutsideTheDialogButNotWhileOneIsRefused() {
        PluginHost host = new PluginHost(1000001);
        XiaoMiAds.ActivityOnCreate();
        host.grant(PHONE, LOCATION);
        // Storage is still missing, so the resume does not start the SDK.
        XiaoMiAds.instance.onActivityResume();
        assertEquals(0, XiaoMiAds.instance.IsInit());

        host.grant(STORAGE);
        // Storage granted outside the dialog lets the next resume start; the state is 1 because
        // the looper is not idled.
        XiaoMiAds.instance.onActivityResume();
        assertEquals(1, XiaoMiAds.instance.IsInit());
    }

    @Test
    public void anIntegerOrAStringAppIdStartsTheSdk() {
        // Each pass builds a new PluginHost, which clears the previous instance; the app id labels
        // a failing assertion.
        for (Object appId : new Object[]{1000001, "2882303761"}) {
            new PluginHost(appId).grant(ALL);
            XiaoMiAds.ActivityOnCreate();
            PluginHost.idle();
            assertEquals(String.valueOf(appId), 2, XiaoMiAds.instance.IsInit());
        }
    }

    @Test
    public void aMissingAppIdFailsTheStart() {
        new PluginHost(null).grant(ALL);
        XiaoMiAds.ActivityOnCreate();
        // Without an app id the start is still posted (state 1) and fails only when it runs,
        // dropping back to 0.
        assertEquals(1, XiaoMiAds.instance.IsInit());
        PluginHost.idle();
        assertEquals(0, XiaoMiAds.instance.IsInit());
    }
}
