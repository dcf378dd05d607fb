/*
 * Wraps one Xiaomi insert-style interstitial slot behind the plugin's ad interface, with static
 * accessors that let the UI-thread tasks read and change its fields. Init stores the activity and
 * listener and registers the instance with XiaoMiAds. Create may start a one-second countdown
 * timer from the "Time" entry of otherParam, then posts setup or defers it to PermissinLoad. Load,
 * show and destroy are each posted as tasks through runOnUiThread. The insert-ad callbacks keep
 * the first loaded ad, and dismiss and render-fail both report onAdClosed.
 */
package com.jalretro.ads.sxxiaomiads;

import app.ads.xiaomi.tasks.InsertAdCountdownTask;
import app.ads.xiaomi.tasks.InsertAdDestroyTask;
import app.ads.xiaomi.tasks.InsertAdLoadTask;
import app.ads.xiaomi.tasks.InsertAdSetupTask;
import app.ads.xiaomi.tasks.InsertAdShowTask;

import android.app.Activity;
import android.util.Log;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

///////////////////////////////////////////////////// SXInterfaceADS
public class Interstitial implements
        SXInterfaceADS, SXPermission,
        MMAdInterstitial.InsertAdListener,
        MMInterstitialAd.AdInsertActionListener {
    /**
     * Registration key in XiaoMiAds, and the id reported with each listener callback here.
     */
    public String adsId;

    public String adsParam;

    public Activity activity;
    public SXADSListener adsListener;

    public JSONObject otherParam;
    public boolean created;
    /**
     * Interval from the "Time" entry. A value of 0 or below means no countdown timer exists.
     */
    public int interval;
    /**
     * Counter handled only through getCurTime, setCurTime and incrementCurTime.
     */
    public int elapsed;

    public MMAdInterstitial insertAd;
    public MMAdConfig adConfig;
    public MMInterstitialAd interstitialAd;
    /**
     * When set, onAdDismissed clears it and turns counting back on.
     */
    public boolean canShow;

    public Timer timer;
    public TimerTask timerTask;
    /**
     * Turned on by Create when the timer starts and by onAdDismissed when canShow was set.
     */
    public boolean counting;
    // -1: not created, 0: created, 1: waiting for SDK init / permission
    public int state=-1;
    public boolean destroyed;

    public Interstitial() {}

    // accessors used by the UI-thread tasks
    public static boolean isCounting(Interstitial interstitial) {
        return interstitial.counting;
    }

    public static boolean setCounting(Interstitial interstitial, boolean counting) {
        interstitial.counting = counting;
        return counting;
    }

    public static int getCurTime(Interstitial interstitial) {
        return interstitial.elapsed;
    }

    public static int setCurTime(Interstitial interstitial, int curTime) {
        interstitial.elapsed = curTime;
        return curTime;
    }

    public static int incrementCurTime(Interstitial interstitial) {
        // Returns the value after incrementing, so 9 becomes 10 and 10 is returned.
        return ++interstitial.elapsed;
    }

    public static int getInterval(Interstitial interstitial) {
        return interstitial.interval;
    }

    public static boolean canShow(Interstitial interstitial) {
        return interstitial.canShow;
    }

    public static boolean setCanShow(Interstitial interstitial, boolean canShow) {
        interstitial.canShow = canShow;
        return canShow;
    }

    public static MMInterstitialAd getInterstitialAd(Interstitial interstitial) {
        return interstitial.interstitialAd;
    }

    public static MMInterstitialAd setInterstitialAd(Interstitial interstitial, MMInterstitialAd interstitialAd) {
        interstitial.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    public static MMAdInterstitial getAdInterstitial(Interstitial interstitial) {
        return interstitial.insertAd;
    }

    public static MMAdInterstitial setAdInterstitial(Interstitial interstitial, MMAdInterstitial insertAd) {
        interstitial.insertAd = insertAd;
        return insertAd;
    }

    public static MMAdConfig getAdConfig(Interstitial interstitial) {
        return interstitial.adConfig;
    }

    public static MMAdConfig setAdConfig(Interstitial interstitial, MMAdConfig adConfig) {
        interstitial.adConfig = adConfig;
        return adConfig;
    }

    public static Activity getActivity(Interstitial interstitial) {
        return interstitial.activity;
    }

    public static String getAdUnitId(Interstitial interstitial) {
        return interstitial.adsParam;
    }

    public static boolean setDestroyed(Interstitial interstitial, boolean destroyed) {
        interstitial.destroyed = destroyed;
        return destroyed;
    }

    // 是否已创建
    @Override public boolean IsCreated(){
        return created;
    }

    //是否加载完成
    @Override public boolean AdsIsReady(){
        // True once onInsertAdLoaded stores an ad. onInsertAdLoadError clears it.
        return null != interstitialAd;
    }

    // 初始化广告
    @Override public void Init(String idStrKey, String param) {
        // Must run before Create, which reads adsParam. Registration happens under adsId after
        // XiaoMiAds.Singleton().Init().
        adsId = idStrKey;
        adsParam = param;

        activity = SXPluginSDK.GetActivity();
        adsListener = SXPluginSDK.GetADSListener();

        XiaoMiAds.Singleton().Init().AddAds(adsId, this);
    }

    @Override public Integer GetSDKID() {
        return XiaoMiAds.SDKID;
    }

    ///////////////////////////////////////////////////// SXPermission
    // 权限后加载广告
    @Override public void PermissinLoad(){
        // Proceeds only when Create deferred setup. Because runOnUiThread preserves order, the
        // setup task precedes the load task, and state 0 stops a second pass.
        if(1 == state) {
            createInterstitialOnUi();
            state = 0;
            LoadAds();
        }
    }
    // 设置屏幕位置
    @Override public void SetBannerPos(int posCode){}
    // 设置屏幕位置
    @Override public void SetBannerPos(int x, int y){}
    // 设置广告尺寸
    @Override public void SetBannerSize(int width){}
    // 设置广告尺寸
    @Override public void SetBannerSize(int width, int height){}
    // 强制更新屏幕显示位置
    @Override public void ForceUpdatePosition(int x, int y){}
    // 创建广告
    @Override public void Create() {
        // An empty unit id means no created flag, no timer and no setup.
        if(adsParam.isEmpty())
            return ;

        created = true;
        interval = 0;
        // Only an otherParam set before Create counts. Missing, null or non-numeric "Time" keeps
        // the interval at 0.
        if (otherParam != null && !otherParam.isNull("Time")) {
            interval = otherParam.optInt("Time");
        }
        if (interval > 0) {
            counting = true;
            timer = new Timer();
            timerTask = new InsertAdCountdownTask(this);
            // Fires on the Timer thread rather than the UI thread, first after one second and then
            // once a second.
            timer.schedule(timerTask, 1000L, 1000L);
        }

        // Setup is posted at once only when IsInit() is 2. Otherwise state 1 defers it.
        if(XiaoMiAds.Singleton().IsInit() == 2) {
            createInterstitialOnUi();
            state = 0;
        } else
            state = 1;
    }

    @Override public void SetOtherParam(JSONObject param) {
        otherParam = param;
    }

    // 显示广告
    @Override public void ShowAds(){
        showInterstitialOnUi();
    }
    // 隐藏广告
    @Override public void HideAds(){

    }
    // 加载广告
    @Override public void LoadAds(){
        // Nothing prevents overlapping loads. Every call posts a new InsertAdLoadTask.
        loadInterstitialOnUi();
    }
    // 销毁广告
    @Override public void Destory(){
        destroyInterstitialOnUi();
    }

    public final void createInterstitialOnUi() {
        activity.runOnUiThread(new InsertAdSetupTask(this));
    }

    public final void destroyInterstitialOnUi() {
        activity.runOnUiThread(new InsertAdDestroyTask(this));
    }

    public final void loadInterstitialOnUi() {
        activity.runOnUiThread(new InsertAdLoadTask(this, this));
    }

    public final void showInterstitialOnUi() {
        activity.runOnUiThread(new InsertAdShowTask(this, this));
    }

    @Override
    public void onInsertAdLoaded(List<MMInterstitialAd> list) {
        String str;
        // Only the first ad in the list is kept. A null or empty list counts as a failure and
        // leaves any earlier ad untouched.
        if (list != null && list.size() > 0) {
            interstitialAd = list.get(0);
            if(adsListener != null)
                adsListener.onAdLoaded(adsId);
            str = "Interstitial Loaded";
        } else {
            if(adsListener != null)
                adsListener.onAdFailedToLoad(adsId, "mInterstitial load error");
            str = "Interstitial Load Failed: list is null";
        }
        Log.i("SXADS", str);
    }

    @Override
    public void onInsertAdLoadError(MMAdError mmAdError) {
        // Dropping the ad makes AdsIsReady report false after a failed reload.
        interstitialAd = null;
        if(adsListener != null)
            adsListener.onAdFailedToLoad(adsId, mmAdError.toString());
        Log.i("SXADS", "Interstitial Load Failed: " + mmAdError.toString());
    }

    @Override
    public void onAdDismissed() {
        if(canShow){
            canShow = false;
            counting = true;
        }
        Log.i("SXADS", "Interstitial Closed");
        // Listener notification happens on every dismiss, independent of canShow.
        if(null != adsListener)
            adsListener.onAdClosed(adsId);
    }

    @Override
    public void onAdRenderFail(int i, String s) {
        Log.i("SXADS", "Interstitial onAdRenderFail");
        if(null != adsListener)
            adsListener.onAdClosed(adsId);
    }

    /**
     * Show and click events are accepted but not forwarded to adsListener.
     */
    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClicked() {

    }

}
