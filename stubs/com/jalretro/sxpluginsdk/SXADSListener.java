// Stand-in for the host app's plug-in SDK: the host hands these in; only what the plug-in uses.
package com.jalretro.sxpluginsdk;

public interface SXADSListener {
    void onAdLoaded(String key);

    void onAdFailedToLoad(String key, String error);

    void onAdClosed(String key);

    void onAdRewarded(String key, String type, int amount);
}
