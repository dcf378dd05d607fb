/*
 * Wraps a Xiaomi rewarded video as a plugin ad unit, following the same Init, Create and deferred
 * PermissinLoad sequence as the banner unit. Setup, load, show and destroy are each posted to the
 * UI thread as task objects given this instance. It also registers as an activity listener, and
 * its pause and resume callbacks turn a pending show into a close report. SDK callbacks store the
 * loaded ad and forward load results, completion, skip and close to SXADSListener under adKey; the
 * layout methods of the shared interface do nothing here.
 */
package com.jalretro.ads.sxxiaomiads;

import app.ads.xiaomi.tasks.RewardVideoDestroyTask;
import app.ads.xiaomi.tasks.RewardVideoLoadTask;
import app.ads.xiaomi.tasks.RewardVideoSetupTask;
import app.ads.xiaomi.tasks.RewardVideoShowTask;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jalretro.sxpluginsdk.ISXActivity;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.json.JSONObject;

public class RewardBasedVideo implements SXInterfaceADS, SXPermission, ISXActivity, MMAdRewardVideo.RewardVideoAdListener , MMRewardVideoAd.RewardVideoAdInteractionListener{
    public String       adKey;
    public String       adUnitId;
    public boolean      created;
    public Activity     activity;// 获取Activity实例
    /**
     * -1 means idle; 1 is written only through setPendingShowState. onActivityPause turns 1 into
     * 2, and onActivityResume turns 2 back into -1 while reporting the ad closed.
     */
    public int pendingShowState = -1;
    /**
     * -1 before Create, 1 while waiting for SDK initialisation, 0 once setup has been posted.
     */
    public int pendingLoadState = -1;
    public JSONObject otherParam;
    public SXADSListener adsListener;//回调地址
    public MMAdConfig adConfig; // 广告配置
    public MMAdRewardVideo rewardVideo; // 激励视频广告
    /**
     * Loaded ad; while it is non-null, AdsIsReady is true, and a load error sets it back to null.
     */
    public MMRewardVideoAd rewardAd;

    // accessors used by the UI-thread tasks
    public static int setPendingShowState(RewardBasedVideo video, int state) {
        video.pendingShowState = state;
        return state;
    }

    public static MMAdConfig setAdConfig(RewardBasedVideo video, MMAdConfig adConfig) {
        video.adConfig = adConfig;
        return adConfig;
    }

    public static MMAdRewardVideo getRewardVideo(RewardBasedVideo video) {
        return video.rewardVideo;
    }

    public static MMAdRewardVideo setRewardVideo(RewardBasedVideo video, MMAdRewardVideo rewardVideo) {
        video.rewardVideo = rewardVideo;
        return rewardVideo;
    }

    public static MMRewardVideoAd setRewardAd(RewardBasedVideo video, MMRewardVideoAd rewardAd) {
        video.rewardAd = rewardAd;
        return rewardAd;
    }

    public static boolean setCreated(RewardBasedVideo video, boolean created) {
        video.created = created;
        return created;
    }

    public static Activity getActivity(RewardBasedVideo video) {
        return video.activity;
    }

    public static String getAdUnitId(RewardBasedVideo video) {
        return video.adUnitId;
    }

    public static MMAdConfig getAdConfig(RewardBasedVideo video) {
        return video.adConfig;
    }

    public static MMRewardVideoAd getRewardAd(RewardBasedVideo video) {
        return video.rewardAd;
    }

    @Override
    public void Init(String key, String unitid) {
        adKey = key;
        adUnitId = unitid;
        activity = SXPluginSDK.GetActivity();
        adsListener = SXPluginSDK.GetADSListener();
        XiaoMiAds.Singleton().Init().AddAds(key, this);
    }

    @Override
    public boolean IsCreated() {
        return created;
    }

    @Override
    public void Create() {
        if (adUnitId.isEmpty()) {
            return;
        }
        created = true;//已经被创建
        // Registers with SXPluginSDK as an activity listener even when setup itself has to wait.
        registerSXPluginActivity();
        // A value of 2 means the SDK is initialised; otherwise setup waits for PermissinLoad.
        if (XiaoMiAds.Singleton().IsInit()==2) {
            prepareOnUiThread();
            pendingLoadState = 0; //不等待权限
        } else {
            pendingLoadState = 1; //等待权限
        }
    }

    @Override
    public boolean AdsIsReady() {
        return (rewardAd != null);
    }

    /**
     * Has no effect for this unit.
     */
    @Override
    public void HideAds() {

    }

    @Override
    public void ShowAds() {
        showOnUiThread();
    }

    @Override
    public void LoadAds() {
        // There is no in-progress guard here: each call posts another load task.
        loadOnUiThread();
    }

    @Override
    public void PermissinLoad() {
        // Moves pendingLoadState from 1 to 0, so deferred setup and load run once, when XiaoMiAds
        // reports that it may proceed.
        if ( 1==pendingLoadState ){   //如果等待权限
            prepareOnUiThread();
            pendingLoadState = 0;
            LoadAds();//读取广告
        }
    }

    @Override
    public void Destory() {
        destroyOnUiThread();
    }

    @Override
    public Integer GetSDKID() {
        return XiaoMiAds.SDKID;
    }

    /**
     * Size and position settings have no effect on this unit; these and the next four layout
     * methods are empty.
     */
    @Override
    public void SetBannerSize(int width, int height) {

    }

    @Override
    public void SetBannerSize(int size) {

    }

    @Override
    public void SetBannerPos(int x, int y) {

    }

    @Override
    public void SetBannerPos(int code) {

    }

    @Override
    public void ForceUpdatePosition(int x, int y) {

    }

    @Override
    public void SetOtherParam(JSONObject json) {
        otherParam  = json;
    }

    public final void destroyOnUiThread() {
        activity.runOnUiThread( new RewardVideoDestroyTask(this) );
    }

    public final void loadOnUiThread() {
        activity.runOnUiThread( new RewardVideoLoadTask(this,this));
    }

    public final void prepareOnUiThread() {
        activity.runOnUiThread( new RewardVideoSetupTask(this) );
    }

    /**
     * Shared close report, used by onActivityResume.
     */
    public final void notifyAdClosed() {
        if (null != adsListener){
            adsListener.onAdClosed(adKey);
        }
    }
    public final void showOnUiThread() {
        activity.runOnUiThread( new RewardVideoShowTask(this) );
    }


    /*******************************Activity********************************************************/
    public void onActivityStart() {}

    @Override
    public void onActivityResume() {
        // Reached only after a pause moved the state from 1 to 2; resetting to -1 makes the close
        // report fire once per show.
        if (pendingShowState == 2){
            pendingShowState = -1;
            notifyAdClosed();
        }
    }

    @Override
    public void onActivityPause() {
        // Only a pending show (state 1) advances; pauses in any other state are ignored.
        if (pendingShowState == 1) {
            pendingShowState = 2;
        }
    }

    @Override
    public void onActivityStop() {}

    @Override
    public void registerSXPluginActivity() {
        SXPluginSDK.RegisterISXActivity(this);
    }

    @Override
    public void removeSXPluginActivity() {
        SXPluginSDK.RemoveISXActivity(this);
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

    }

    @Override
    public void onActivityDestroy() {

    }

    /****************************XiaoMi RewardVideo***************************/
    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd)
    {
        // Stored before the null check, so a null result also clears any earlier ad.
        rewardAd = rewardVideoAd;
        if(rewardAd != null){
            // Attaching this object as the interaction listener routes the show, reward, skip and
            // close callbacks below to it.
            rewardAd.setInteractionListener(this);
            if (null != adsListener){
                adsListener.onAdLoaded(adKey);
            }
            Log.i("SXADS", "RewardVideo Loaded");
        }else{
            if (null != adsListener){
                adsListener.onAdFailedToLoad(adKey,"RewardVideoAd is null");
            }
            Log.i("SXADS", "RewardVideo Load Failed: ad is null");
        }
    }
    @Override
    public void onRewardVideoAdLoadError(MMAdError mmAdError)
    {
        rewardAd = null;
        if (null != adsListener){
            adsListener.onAdFailedToLoad(adKey,mmAdError.toString());
        }
        Log.i("SXADS", "RewardVideo Load Failed: " + mmAdError.toString());
    }

    @Override
    public void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward mmAdReward){
        // The SDK reward callback only logs; rewards reach the game through the completion and
        // skip callbacks.
        Log.i("SXADS", "RewardVideo onAdReward");
    }
    @Override
    public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError e){
        Log.i("SXADS", "RewardVideo onAdError:"+e.toString());
    }
    @Override
    public void onAdShown(MMRewardVideoAd rewardVideoAd){
        Log.i("SXADS", "RewardVideo onAdShown");
    }
    @Override
    public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd){
        Log.i("SXADS", "RewardVideo onAdVideoComplete");
        if (null != adsListener){
            // Completion and skip both go through onAdRewarded with amount 0; the listener can
            // tell them apart only by the "complete" or "skip" string.
            adsListener.onAdRewarded(adKey,"complete",0);
        }
    }
    @Override
    public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd){
        if (null != adsListener){
            adsListener.onAdRewarded(adKey,"skip",0);
        }
        Log.i("SXADS", "RewardVideo onAdVideoSkipped");
    }
    @Override
    public void onAdClicked(MMRewardVideoAd rewardVideoAd){
        Log.i("SXADS", "RewardVideo onAdClicked");
    }
    @Override
    public void onAdClosed(MMRewardVideoAd rewardVideoAd){
        // Forwards the SDK close; onActivityResume may also report a close for the same show.
        if (null != adsListener){
            adsListener.onAdClosed(adKey);
        }
        Log.i("SXADS", "RewardVideo onAdClosed");
    }
}
