// Stand-in for the host app's plug-in SDK: the host hands these in; only what the plug-in uses.
package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SXPermissionMgr {
    /**
     * Asks the activity about each permission, records the answer for the keys that status
     * already holds (the necessary ones), and returns those not granted yet.
     */
    public static List<String> hasNecessaryPMSGranted(Activity activity, String[] permissions, Map<String, Boolean> status) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            boolean granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (status.containsKey(permission)) {
                status.put(permission, granted);
            }
            if (!granted) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public static boolean hasNecessaryPMSGranted(Map<String, Boolean> status) {
        return !status.containsValue(Boolean.FALSE);
    }

    public static void checkAndRequestPermissions(Activity activity, List<String> permissions, int requestCode) {
        activity.requestPermissions(permissions.toArray(new String[0]), requestCode);
    }
}
