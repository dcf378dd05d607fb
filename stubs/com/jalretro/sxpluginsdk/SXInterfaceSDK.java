// Stand-in for the host app's plug-in SDK: the host hands these in; only what the plug-in uses.
package com.jalretro.sxpluginsdk;

public interface SXInterfaceSDK {
    Integer GetSDKID();

    void regsiterSXInterfaceSDK();

    void removeSXInterfaceSDK();
}
