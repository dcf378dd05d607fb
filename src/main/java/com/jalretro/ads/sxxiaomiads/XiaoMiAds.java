/*
 * Singleton that holds Xiaomi SDK initialisation back until three runtime permissions are granted,
 * and tells registered ad units when they can proceed. Constructing it registers with SXPluginSDK
 * as both SDK and activity listener, builds the permission map, and either requests missing
 * permissions or starts initialisation. initMiMoSdk runs at most once and is retried from Init,
 * onActivityResume and the permission result, with XiaoMiInitListener receiving completion. Ad
 * units add themselves with AddAds, read progress through IsInit, and are told to continue through
 * notifyAdsPermissionLoaded.
 */
package com.jalretro.ads.sxxiaomiads;

import app.ads.xiaomi.tasks.PermissionMap;
import app.ads.xiaomi.tasks.XiaoMiInitListener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.jalretro.sxpluginsdk.ISXActivity;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPermissionMgr;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton main class of the XiaoMi ads plugin
 */
public class XiaoMiAds implements SXInterfaceSDK, ISXActivity{
    public static XiaoMiAds instance;               //Singleton
    /**
     * Returned by GetSDKID here and by the ad units, and used to unregister from SXPluginSDK.
     */
    public static int SDKID = 160;
    /**
     * 0 means not started, 1 started and 2 done, per IsInit. initMiMoSdk moves 0 to 1, and
     * setInitState lets other code write 2.
     */
    public int initState = 0;
    public String[] permissions;
    /**
     * Permission name to granted flag. The three-argument check is always called first, so the
     * one-argument check reads current values.
     */
    public Map<String,Boolean> permissionStatus;
    /**
     * A second unit added under the same key replaces the first, which then no longer receives
     * PermissinLoad.
     */
    public Map<String,SXPermission> adsByKey = new HashMap<String,SXPermission>();
    public Activity activity = null;

    static public void ActivityOnCreate() {
        Singleton();
    }

    static public XiaoMiAds Singleton(){
        if(instance == null){
            instance = new XiaoMiAds();
        }
        return instance;
    }

    // accessors used by the init listener and permission map
    public static int setInitState(XiaoMiAds ads, int state) {
        ads.initState = state;
        return state;
    }

    public static void notifyPermissionLoaded(XiaoMiAds ads) {
        ads.notifyAdsPermissionLoaded();
    }


    public XiaoMiAds(){
        // The constructor asks for permissions straight away, so SXPluginSDK must already hold an
        // activity when Singleton is first called.
        regsiterSXInterfaceSDK();   //注册SDK到Plugin
        registerSXPluginActivity(); //注册Activity到Plugin
        activity = SXPluginSDK.GetActivity();
        permissions =new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        permissionStatus = new PermissionMap(this);
        requestPermissions();
    }

    public XiaoMiAds Init() {
        // The returned list is discarded; the call is made so the map check below sees fresh grant
        // states.
        SXPermissionMgr.hasNecessaryPMSGranted(activity, permissions, permissionStatus);
        if (SXPermissionMgr.hasNecessaryPMSGranted(permissionStatus)) {
            return initMiMoSdk();
        }
        return this;
    }

    public void AddAds(String key, SXPermission value){
        adsByKey.put(key,value);
    }

    /**
     * 0 = 未初始化，１初始化中，2初始完毕
     * @return
     */
    public int IsInit() {
        return initState;
    }

    @Override
    public Integer GetSDKID() {
        return SDKID;
    }

    public boolean IsPermission() {
        return SXPermissionMgr.hasNecessaryPMSGranted(permissionStatus);
    }
    /**********************************************Init***************************************/
    public final XiaoMiAds initMiMoSdk(){
        // The 0 check makes initialisation run at most once, however many times Init,
        // onActivityResume or the permission result call it.
        if ( 0==initState ){
            initState = 1;
            ApplicationInfo appInfo = SXPluginSDK.GetAppInfo();
            // The app id may be stored in metadata as a number or as text. getInt returns -1 when
            // the value is not an integer, and then the string value is used; an integer such as
            // 42 becomes "42".
            int appId = appInfo.metaData.getInt("XiaoMiAds_APP_ID",-1);
            String appKey = "";
            if (-1==appId){
                appKey = appInfo.metaData.getString("XiaoMiAds_APP_ID");
            } else {
                appKey = appId+"";
            }
            // Completion is reported through XiaoMiInitListener, which receives this instance.
            XiaoMiInitListener xmlistener = new XiaoMiInitListener(this);
            MiMoNewSdk.init(SXPluginSDK.GetApplication(),
                appKey,appInfo.packageName,
                new MIMOAdSdkConfig.Builder().setDebug(false)
                    .setStaging(false).build(), xmlistener);
        }
        return this;
    }

    public final void notifyAdsPermissionLoaded() {
        // Each registered unit decides in PermissinLoad whether it was waiting; being a HashMap,
        // the units are visited in no fixed order.
        for(Map.Entry<String, SXPermission> entry : adsByKey.entrySet()){
            entry.getValue().PermissinLoad();
        }
    }

    public final void requestPermissions(){
        List<String> requestList = SXPermissionMgr.hasNecessaryPMSGranted(activity, permissions, permissionStatus);
        // Request code 1024 must match the case in onActivityRequestPermissionsResult.
        if (requestList.size() > 0) {  //权限不足，进行申请
            SXPermissionMgr.checkAndRequestPermissions(activity, requestList, 1024);
        } else {
            initMiMoSdk();
        }
    }

    /*******************************Activity********************************************************/

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityResume() {
        // While initState is still 0, each resume re-checks grants, so permissions allowed later
        // still start initialisation.
        if (initState == 0) {    //如果还在等权限
            SXPermissionMgr.hasNecessaryPMSGranted(activity, permissions, permissionStatus);
            if (SXPermissionMgr.hasNecessaryPMSGranted(permissionStatus)) {
                initMiMoSdk();
            }
        }
    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void registerSXPluginActivity() {
        SXPluginSDK.RegisterISXActivity(this);
    }

    @Override
    public void removeSXPluginActivity() {

    }

    @Override
    public boolean onActivityBackPressed() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1024:
                //遍历权限请求列表
                for (int i = permissions.length - 1; i >= 0; i--) {
                    String permissionName = permissions[i];
                    if (permissionStatus.containsKey(permissionName)) {
                        SXPermissionMgr.hasNecessaryPMSGranted(activity, this.permissions, permissionStatus);
                        if (SXPermissionMgr.hasNecessaryPMSGranted(permissionStatus)) {
                            //map有所有权限，再进行初始化
                            initMiMoSdk();
                            break;
                        }
                    }
                }
                Log.d("SXADS", "RequestCode: [" + requestCode + "]permissions: " + permissions.toString());
                return;
        }
    }

    @Override
    public void onActivityDestroy() {

    }


    /***************SXInterfaceSDK*******************/
    @Override
    public void regsiterSXInterfaceSDK() {
        SXPluginSDK.RegisterSXInterfaceSDK(this);
    }

    @Override
    public void removeSXInterfaceSDK() {
        SXPluginSDK.RemoveSXInterfaceSDK(SDKID);
    }
}
