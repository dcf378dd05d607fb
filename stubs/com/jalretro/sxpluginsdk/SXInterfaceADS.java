// Stand-in for the host app's plug-in SDK: the host hands these in; only what the plug-in uses.
package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

public interface SXInterfaceADS {
    boolean IsCreated();

    boolean AdsIsReady();

    void Init(String key, String param);

    Integer GetSDKID();

    void Create();

    void SetOtherParam(JSONObject param);

    void ShowAds();

    void HideAds();

    void LoadAds();

    void Destory();

    void SetBannerPos(int posCode);

    void SetBannerPos(int x, int y);

    void SetBannerSize(int size);

    void SetBannerSize(int width, int height);

    void ForceUpdatePosition(int x, int y);
}
