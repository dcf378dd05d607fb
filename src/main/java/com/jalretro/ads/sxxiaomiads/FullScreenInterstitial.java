/*
 * Wraps one Xiaomi full-screen interstitial slot behind the plugin's ad interface, and exposes its
 * fields to UI-thread tasks through static accessors. Init captures the activity and listener and
 * registers the instance with XiaoMiAds. Create reads an optional "Time" interval, may start a
 * once-a-second countdown timer, and either posts setup or leaves it for PermissinLoad. Setup,
 * load, show and destroy each run as a task posted with runOnUiThread. Load callbacks store the ad
 * and report to the plugin listener. Close and render-fail both report onAdClosed.
 */
package com.jalretro.ads.sxxiaomiads;

import app.ads.xiaomi.tasks.InterstitialCountdownTask;
import app.ads.xiaomi.tasks.InterstitialDestroyTask;
import app.ads.xiaomi.tasks.InterstitialLoadTask;
import app.ads.xiaomi.tasks.InterstitialSetupTask;
import app.ads.xiaomi.tasks.InterstitialShowTask;

import android.app.Activity;
import android.util.Log;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

///////////////////////////////////////////////////// SXInterfaceADS
public class FullScreenInterstitial implements
        SXInterfaceADS, SXPermission,
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener,
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    /**
     * Key used to register with XiaoMiAds and passed to each listener callback in this class.
     */
    public String adsId;

    public String adsParam;

    public Activity activity;
    public SXADSListener adsListener;

    public JSONObject otherParam;
    public boolean created;
    /**
     * Countdown length read from the "Time" entry of otherParam. When it is 0 or less, Create
     * starts no timer.
     */
    public int interval;
    /**
     * Tick counter exposed through getCurTime, setCurTime and incrementCurTime. No method of this
     * class writes it directly.
     */
    public int elapsed;

    public MMAdFullScreenInterstitial fullScreenAd;
    public MMAdConfig adConfig;
    public MMFullScreenInterstitialAd interstitialAd;
    /**
     * When set, onAdClosed clears it and turns counting back on.
     */
    public boolean canShow;

    public Timer timer;
    public TimerTask timerTask;
    /**
     * Set by Create when a timer starts, and by onAdClosed when canShow was set. Other changes go
     * through setCounting.
     */
    public boolean counting;
    // -1: not created, 0: created, 1: waiting for SDK init / permission
    public int state=-1;
    public boolean destroyed;

    public FullScreenInterstitial() {}

    // accessors used by the UI-thread tasks
    public static boolean isCounting(FullScreenInterstitial interstitial) {
        return interstitial.counting;
    }

    public static boolean setCounting(FullScreenInterstitial interstitial, boolean counting) {
        interstitial.counting = counting;
        return counting;
    }

    public static int getCurTime(FullScreenInterstitial interstitial) {
        return interstitial.elapsed;
    }

    public static int setCurTime(FullScreenInterstitial interstitial, int curTime) {
        interstitial.elapsed = curTime;
        return curTime;
    }

    public static int incrementCurTime(FullScreenInterstitial interstitial) {
        // Pre-increment, so the returned value already includes this tick: 4 becomes 5 and 5 is
        // returned.
        return ++interstitial.elapsed;
    }

    public static int getInterval(FullScreenInterstitial interstitial) {
        return interstitial.interval;
    }

    public static boolean canShow(FullScreenInterstitial interstitial) {
        return interstitial.canShow;
    }

    public static boolean setCanShow(FullScreenInterstitial interstitial, boolean canShow) {
        interstitial.canShow = canShow;
        return canShow;
    }

    public static MMFullScreenInterstitialAd getInterstitialAd(FullScreenInterstitial interstitial) {
        return interstitial.interstitialAd;
    }

    public static MMFullScreenInterstitialAd setInterstitialAd(FullScreenInterstitial interstitial, MMFullScreenInterstitialAd interstitialAd) {
        interstitial.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    public static MMAdFullScreenInterstitial getAdInterstitial(FullScreenInterstitial interstitial) {
        return interstitial.fullScreenAd;
    }

    public static MMAdFullScreenInterstitial setAdInterstitial(FullScreenInterstitial interstitial, MMAdFullScreenInterstitial fullScreenAd) {
        interstitial.fullScreenAd = fullScreenAd;
        return fullScreenAd;
    }

    public static MMAdConfig getAdConfig(FullScreenInterstitial interstitial) {
        return interstitial.adConfig;
    }

    public static MMAdConfig setAdConfig(FullScreenInterstitial interstitial, MMAdConfig adConfig) {
        interstitial.adConfig = adConfig;
        return adConfig;
    }

    public static Activity getActivity(FullScreenInterstitial interstitial) {
        return interstitial.activity;
    }

    public static String getAdUnitId(FullScreenInterstitial interstitial) {
        return interstitial.adsParam;
    }

    public static boolean setDestroyed(FullScreenInterstitial interstitial, boolean destroyed) {
        interstitial.destroyed = destroyed;
        return destroyed;
    }

    // 是否已创建
    @Override public boolean IsCreated(){
        return created;
    }

    //是否加载完成
    @Override public boolean AdsIsReady(){
        // True once onFullScreenInterstitialAdLoaded stores an ad. A load error clears it again.
        return null != interstitialAd;
    }

    // 初始化广告
    @Override public void Init(String idStrKey, String param) {
        // Init must run before Create, which reads adsParam. The instance is then registered under
        // adsId in the XiaoMiAds singleton.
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
        // Only an instance that Create left at state 1 proceeds. State 0 then turns repeat calls
        // into no-ops. runOnUiThread keeps the setup task ahead of the load task.
        if(1 == state) {
            createFullScreenOnUi();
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
        // An empty unit id leaves created false, starts no timer and skips setup.
        if(adsParam.isEmpty())
            return ;

        created = true;
        interval = 0;
        // SetOtherParam must run before Create for the interval to apply. A missing, null or
        // non-numeric "Time" leaves it at 0.
        if (otherParam != null && !otherParam.isNull("Time")) {
            interval = otherParam.optInt("Time");
        }
        if (interval > 0) {
            counting = true;
            timer = new Timer();
            timerTask = new InterstitialCountdownTask(this);
            // The countdown task runs on the Timer's own background thread, not the UI thread:
            // first after 1000 ms, then every 1000 ms.
            timer.schedule(timerTask, 1000L, 1000L);
        }

        // Setup is posted now only when IsInit() returns 2. Otherwise state 1 leaves it for
        // PermissinLoad.
        if(XiaoMiAds.Singleton().IsInit() == 2) {
            createFullScreenOnUi();
            state = 0;
        } else
            state = 1;
    }

    @Override public void SetOtherParam(JSONObject param) {
        otherParam = param;
    }

    // 显示广告
    @Override public void ShowAds(){
        showFullScreenOnUi();
    }
    // 隐藏广告
    @Override public void HideAds(){

    }
    // 加载广告
    @Override public void LoadAds(){
        // No in-flight check here. Each call posts a fresh InterstitialLoadTask.
        loadFullScreenOnUi();
    }
    // 销毁广告
    @Override public void Destory(){
        destroyFullScreenOnUi();
    }

    public final void createFullScreenOnUi() {
        activity.runOnUiThread(new InterstitialSetupTask(this));
    }

    public final void destroyFullScreenOnUi() {
        activity.runOnUiThread(new InterstitialDestroyTask(this));
    }

    public final void loadFullScreenOnUi() {
        activity.runOnUiThread(new InterstitialLoadTask(this, this));
    }

    public final void showFullScreenOnUi() {
        activity.runOnUiThread(new InterstitialShowTask(this, this));
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mInterstitial) {
        String str;
        // A null ad is reported as a failure, and any ad stored earlier stays in place.
        if (mInterstitial != null) {
            interstitialAd = mInterstitial;
            if (adsListener != null)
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
    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
        // Dropping the ad makes AdsIsReady report false after a failed reload.
        interstitialAd = null;
        if(adsListener != null)
            adsListener.onAdFailedToLoad(adsId, mmAdError.toString());
        Log.i("SXADS", "Interstitial Load Failed: " + mmAdError.toString());
    }

    /**
     * The click, show, skip and video-complete events are accepted here but never forwarded to
     * adsListener.
     */
    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {

    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd mmInterstitialAd, int i, String s) {
        Log.i("SXADS", "Interstitial onAdRenderFail");
        if(null != adsListener)
            adsListener.onAdClosed(adsId);
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd mmInterstitialAd) {

    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd mmInterstitialAd) {
        if(canShow){
            canShow = false;
            counting = true;
        }
        Log.i("SXADS", "Interstitial Closed");
        // The listener hears every close, whether or not canShow was set.
        if(null != adsListener)
            adsListener.onAdClosed(adsId);
    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd mmInterstitialAd) {

    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd mmInterstitialAd) {

    }
}
