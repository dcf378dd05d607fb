/*
 * Runs a whole host session in one Robolectric test, printing instead of asserting. It sets up an
 * activity with a content layer and grants the three permissions. It then fills SXPluginSDK's
 * statics with the activity, the layer, app info carrying an integer XiaoMiAds_APP_ID and a
 * printing SXADSListener, and starts the plug-in. Each ad kind then goes through drive, where the
 * main looper is idled after LoadAds so the posted load callback arrives before ShowAds. Log
 * output goes to standard output, so the printed lines show the order of callbacks and states.
 */
package com.jalretro.ads.sxxiaomiads;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the host app: fills the plug-in SDK, starts the plug-in, then drives one ad of each kind
 * as a host script would. Run it with: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends Android log output to the console, so plug-in log lines appear among the host's
        // printed lines.
        ShadowLog.stream = System.out;
        FrameLayout layer = new FrameLayout(activity);
        activity.setContentView(layer);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);

        // The copy gets its own meta-data Bundle holding the app id, leaving the activity's
        // ApplicationInfo unchanged.
        ApplicationInfo appInfo = new ApplicationInfo(activity.getApplicationInfo());
        appInfo.metaData = new Bundle();
        appInfo.metaData.putInt("XiaoMiAds_APP_ID", 1000001);
        // Set before XiaoMiAds.ActivityOnCreate, as PluginHost also does, so the plug-in finds
        // them when it starts.
        SXPluginSDK.activity = activity;
        SXPluginSDK.frameLayer = layer;
        SXPluginSDK.appInfo = appInfo;
        SXPluginSDK.application = activity.getApplication();
        SXPluginSDK.adsListener = new SXADSListener() {
            public void onAdLoaded(String key) {
                System.out.println("host: " + key + " loaded");
            }

            public void onAdFailedToLoad(String key, String error) {
                System.out.println("host: " + key + " failed to load: " + error);
            }

            public void onAdClosed(String key) {
                System.out.println("host: " + key + " closed");
            }

            public void onAdRewarded(String key, String type, int amount) {
                System.out.println("host: " + key + " rewarded: " + type + " " + amount);
            }
        };

        XiaoMiAds.ActivityOnCreate();
        // IsInit is 1 right after ActivityOnCreate and 2 once the posted start has run, as
        // XiaoMiAdsTest checks; idling first makes this print the settled state.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("host: plug-in init state " + XiaoMiAds.Singleton().IsInit());

        // Only banner and native take a size code and a position code; the other three kinds are
        // shown without placement.
        drive("banner", new Banner(), "banner-unit", true);
        drive("native", new Native(), "template-unit", true);
        drive("interstitial", new Interstitial(), "insert-unit", false);
        drive("fullscreen", new FullScreenInterstitial(), "fullscreen-unit", false);
        drive("reward", new RewardBasedVideo(), "reward-unit", false);
    }

    /**
     * Runs one ad through Init, an optional size 0 and position 1, then Create, LoadAds and
     * ShowAds. It idles after the load so the callback lands before ShowAds, and after the show so
     * posted work runs before the state is printed.
     */
    private static void drive(String key, SXInterfaceADS ad, String adUnitId, boolean placed) {
        ad.Init(key, adUnitId);
        if (placed) {
            ad.SetBannerSize(0);
            ad.SetBannerPos(1);
        }
        ad.Create();
        ad.LoadAds();
        shadowOf(Looper.getMainLooper()).idle();
        ad.ShowAds();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("host: " + key + " created " + ad.IsCreated() + ", ready " + ad.AdsIsReady());
    }
}
