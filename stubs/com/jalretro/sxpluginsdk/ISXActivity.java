// Stand-in for the host app's plug-in SDK: the host hands these in; only what the plug-in uses.
package com.jalretro.sxpluginsdk;

import android.content.Intent;

public interface ISXActivity {
    void onActivityStart();

    void onActivityResume();

    void onActivityPause();

    void onActivityStop();

    void registerSXPluginActivity();

    void removeSXPluginActivity();

    boolean onActivityBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityDestroy();
}
