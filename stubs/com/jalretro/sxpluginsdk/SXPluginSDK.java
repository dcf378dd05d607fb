// Stand-in for the host app's plug-in SDK: the host hands these in; only what the plug-in uses.
package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * What the host sets when its activity starts, and the plug-ins that the host passes its
 * activity's lifecycle and permission results on to.
 */
public class SXPluginSDK {
    public static Activity activity;
    public static FrameLayout frameLayer;
    public static SXADSListener adsListener;
    public static ApplicationInfo appInfo;
    public static Application application;
    public static float scaleFactor = 1f;

    public static final List<SXInterfaceSDK> sdks = new ArrayList<SXInterfaceSDK>();
    public static final List<ISXActivity> activities = new ArrayList<ISXActivity>();

    public static Activity GetActivity() {
        return activity;
    }

    public static FrameLayout GetFrameLayer() {
        return frameLayer;
    }

    public static SXADSListener GetADSListener() {
        return adsListener;
    }

    public static ApplicationInfo GetAppInfo() {
        return appInfo;
    }

    public static Application GetApplication() {
        return application;
    }

    public static float GetScaleFactor() {
        return scaleFactor;
    }

    public static void RegisterSXInterfaceSDK(SXInterfaceSDK sdk) {
        sdks.add(sdk);
    }

    public static void RemoveSXInterfaceSDK(int id) {
        for (int i = sdks.size() - 1; i >= 0; i--) {
            if (sdks.get(i).GetSDKID() == id) {
                sdks.remove(i);
            }
        }
    }

    public static void RegisterISXActivity(ISXActivity listener) {
        activities.add(listener);
    }

    public static void RemoveISXActivity(ISXActivity listener) {
        activities.remove(listener);
    }
}
