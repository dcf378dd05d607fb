/*
 * Test double of the host app. Its constructor resets the plug-in's static state and fills
 * SXPluginSDK as a host would. As the SXADSListener, it turns each callback into a string such as
 * loaded:key in events, which tests count or compare whole. started() is the usual entry: it
 * grants the three permissions, calls XiaoMiAds.ActivityOnCreate and idles the main looper so the
 * SDK start has run. The static helpers replay what a host forwards to every registered
 * ISXActivity: permission results, and a pause followed by a resume.
 */
package com.jalretro.ads.sxxiaomiads;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.ISXActivity;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;

/** Fills the plug-in SDK as the host app does and records what reaches the host's listener. */
public class PluginHost implements SXADSListener {
    public static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    public static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Each PluginHost builds its own Robolectric activity, already taken through create, start and
     * resume; layer becomes its content view.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final FrameLayout layer = new FrameLayout(activity);
    public final List<String> events = new ArrayList<String>();

    /** appId goes into the meta-data as an Integer or a String; null leaves it out. */
    public PluginHost(Object appId) {
        // These are statics and can carry over from an earlier test in the same run, so the
        // plug-in instance, the registered SDKs and activity listeners, and the scale factor are
        // reset first.
        XiaoMiAds.instance = null;
        SXPluginSDK.sdks.clear();
        SXPluginSDK.activities.clear();
        SXPluginSDK.scaleFactor = 1f;
        activity.setContentView(layer);
        ApplicationInfo appInfo = new ApplicationInfo(activity.getApplicationInfo());
        appInfo.metaData = new Bundle();
        // An Integer and a String go under the same key; any other non-null type would throw on
        // the cast to String.
        if (appId instanceof Integer) {
            appInfo.metaData.putInt("XiaoMiAds_APP_ID", (Integer) appId);
        } else if (appId != null) {
            appInfo.metaData.putString("XiaoMiAds_APP_ID", (String) appId);
        }
        SXPluginSDK.activity = activity;
        SXPluginSDK.frameLayer = layer;
        SXPluginSDK.appInfo = appInfo;
        SXPluginSDK.application = activity.getApplication();
        SXPluginSDK.adsListener = this;
    }

    /** A host with all three permissions granted, started and idle. */
    public static PluginHost started() {
        PluginHost host = new PluginHost(1000001);
        host.grant(PHONE, STORAGE, LOCATION);
        // ActivityOnCreate is static and reads the SXPluginSDK values the constructor set, so the
        // host must be built first.
        XiaoMiAds.ActivityOnCreate();
        idle();
        return host;
    }

    public void grant(String... permissions) {
        shadowOf(activity.getApplication()).grantPermissions(permissions);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public int count(String event) {
        // Counts exact matches, so the key must carry its prefix, as in count("loaded:b").
        return Collections.frequency(events, event);
    }

    /** What the host passes on from its activity, to every registered plug-in. */
    public static void permissionResult(String[] permissions, int[] results) {
        for (ISXActivity listener : SXPluginSDK.activities) {
            // 1024 is the request code the plug-in asks with, as XiaoMiAdsTest checks; every
            // listener gets the same arrays.
            listener.onActivityRequestPermissionsResult(1024, permissions, results);
        }
    }

    public static void pauseAndResume() {
        // All listeners pause before any resumes, as when one activity goes to the background and
        // returns.
        for (ISXActivity listener : SXPluginSDK.activities) {
            listener.onActivityPause();
        }
        for (ISXActivity listener : SXPluginSDK.activities) {
            listener.onActivityResume();
        }
    }

    @Override
    public void onAdLoaded(String key) {
        events.add("loaded:" + key);
    }

    @Override
    public void onAdFailedToLoad(String key, String error) {
        // Events from MMAdError carry that object's toString() as the error text, which BannerTest
        // matches.
        events.add("failed:" + key + ":" + error);
    }

    @Override
    public void onAdClosed(String key) {
        events.add("closed:" + key);
    }

    @Override
    public void onAdRewarded(String key, String type, int amount) {
        events.add("rewarded:" + key + ":" + type + ":" + amount);
    }
}
