/*
 * Wraps a Xiaomi template ad as a plugin banner-style ad unit. Init stores the unit key and id,
 * reads the activity, frame layer and listener from SXPluginSDK, and registers with the XiaoMiAds
 * singleton. Create then builds the container and posts setup only if the SDK is already
 * initialised; otherwise it waits for PermissinLoad. Load, show, hide, update and destroy requests
 * are each posted to the UI thread as task objects given this instance, and static getters and
 * setters expose its fields. SDK callbacks store the loaded ad, clear the loading flag and forward
 * results to SXADSListener under adKey, while position setters only mark positionDirty for
 * applyLayoutParams.
 */
package com.jalretro.ads.sxxiaomiads;

import app.ads.xiaomi.tasks.NativeDestroyTask;
import app.ads.xiaomi.tasks.NativeHideTask;
import app.ads.xiaomi.tasks.NativeLoadTask;
import app.ads.xiaomi.tasks.NativeSetupTask;
import app.ads.xiaomi.tasks.NativeShowTask;
import app.ads.xiaomi.tasks.NativeUpdateTask;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

public class Native implements SXInterfaceADS, SXPermission, MMAdTemplate.TemplateAdListener, MMTemplateAd.TemplateAdInteractionListener {
    /**
     * Key this unit is registered under in XiaoMiAds, and the key passed back in every
     * SXADSListener callback.
     */
    public String adKey;
    public String adUnitId;
    public Activity activity;// 获取Activity实例
    public Timer timer;// 定时器
    public FrameLayout frameLayer;//添加到sdk的Layer
    public FrameLayout.LayoutParams layoutParams;//界面大小
    public RelativeLayout container;//广告Layer

    public MMAdTemplate adTemplate; // 模板广告
    public SXADSListener adsListener;//回调地址
    public MMAdConfig adConfig; // 广告配置
    /**
     * First ad of the latest successful load; while it is non-null, AdsIsReady reports true.
     */
    public MMTemplateAd templateAd;
    public JSONObject otherParam;

    public boolean  created;
    /**
     * Set by LoadAds and cleared only by the two template load callbacks, so while a load has not
     * called back, later LoadAds calls return at once.
     */
    public boolean  loading;

    /**
     * Set by every position setter and cleared by applyLayoutParams, which returns early while it
     * is false.
     */
    public boolean positionDirty; // 是否需要更新位置
    public int posX; // Banner位置X
    public int posY; // Banner位置Y
    public int bannerHeight;
    public int bannerWidth; // Banner宽

    /**
     * banner位置码
     * -1，按坐标定位
     */
    public int bannerPosCode;

    /**
     * pendingLoadState
     * 0，没问题
     * 1，等待权限
     */
    public int pendingLoadState = -1;//等待权限状态

    // accessors used by the UI-thread tasks
    public static RelativeLayout getContainer(Native ad) {
        return ad.container;
    }

    public static RelativeLayout setContainer(Native ad, RelativeLayout container) {
        ad.container = container;
        return container;
    }

    public static MMAdConfig setAdConfig(Native ad, MMAdConfig adConfig) {
        ad.adConfig = adConfig;
        return adConfig;
    }

    public static MMAdTemplate setAdTemplate(Native ad, MMAdTemplate adTemplate) {
        ad.adTemplate = adTemplate;
        return adTemplate;
    }

    public static MMTemplateAd setTemplateAd(Native ad, MMTemplateAd templateAd) {
        ad.templateAd = templateAd;
        return templateAd;
    }

    public static boolean setLoading(Native ad, boolean loading) {
        ad.loading = loading;
        return loading;
    }

    public static FrameLayout getFrameLayer(Native ad) {
        return ad.frameLayer;
    }

    public static boolean setCreated(Native ad, boolean created) {
        ad.created = created;
        return created;
    }

    public static FrameLayout.LayoutParams getLayoutParams(Native ad) {
        return ad.layoutParams;
    }

    public static MMAdTemplate getAdTemplate(Native ad) {
        return ad.adTemplate;
    }

    public static Activity getActivity(Native ad) {
        return ad.activity;
    }

    public static String getAdUnitId(Native ad) {
        return ad.adUnitId;
    }

    public static MMAdConfig getAdConfig(Native ad) {
        return ad.adConfig;
    }

    /**
     * Posts a load task directly, without checking or setting the loading flag that LoadAds uses.
     */
    public static void startLoad(Native ad) {
        ad.loadOnUiThread();
    }

    public static MMTemplateAd getTemplateAd(Native ad) {
        return ad.templateAd;
    }

    public static void updateLayout(Native ad) {
        ad.applyLayoutParams();
    }

    @Override
    public void Init(String key, String unitid) {
        // Must run before Create and the other calls, since they use adUnitId and activity set
        // here; the XiaoMiAds Init call also re-checks permissions and may start SDK
        // initialisation.
        adKey = key;
        adUnitId = unitid;
        activity = SXPluginSDK.GetActivity();
        frameLayer = SXPluginSDK.GetFrameLayer();
        adsListener = SXPluginSDK.GetADSListener();
        //加入SDK
        XiaoMiAds.Singleton().Init().AddAds(key, this);
    }

    @Override
    public boolean IsCreated() {
        return created;
    }

    @Override
    public void Create() {
        // An empty unit id leaves created false and nothing is set up.
        if (adUnitId.isEmpty()) {
            return;
        }
        created = true;//已经被创建
        container = new RelativeLayout(activity);
        timer = new Timer();  //设置定时器
        // A value of 2 means the SDK has finished initialising; otherwise setup is deferred until
        // XiaoMiAds calls PermissinLoad.
        if (XiaoMiAds.Singleton().IsInit()==2) {
            createBannerView();
            pendingLoadState = 0; //不等待权限
        } else {
            pendingLoadState = 1; //等待权限
        }
    }

    @Override
    public boolean AdsIsReady() {
        return (this.templateAd != null);
    }

    @Override
    public void HideAds() {
        hideOnUiThread();
    }

    @Override
    public void ShowAds() {
        showOnUiThread();
    }

    @Override
    public void LoadAds() {
        // Keeps a second load from being posted while one is still waiting for its callback.
        if (loading){//如果已经在加载
            return;
        }
        //该为加载中
        loading = true;
        loadOnUiThread();
    }

    @Override
    public void PermissinLoad() {
        // Runs once per deferral: pendingLoadState goes from 1 to 0, so later notifications do
        // nothing. Unlike Create, this path also starts a load.
        if ( 1==pendingLoadState ){   //如果等待权限
            createBannerView();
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

    @Override
    public void SetBannerPos(int code) {
        // Only records the position; it takes effect the next time applyLayoutParams runs, for
        // example through ForceUpdatePosition.
        bannerPosCode = code;
        positionDirty = true;
    }

    @Override
    public void SetBannerPos(int x, int y) {
        bannerPosCode = -1;
        posX = x;
        posY = y;
        positionDirty = true;
    }

    @Override
    public void SetBannerSize(int size) {
        // The size code is not read; the banner is always 640 by 100 before scaling.
        bannerWidth = 640;
        bannerHeight = 100;
        setBannerSizePx(bannerWidth, bannerHeight);
    }

    @Override
    public void SetBannerSize(int width, int height) {
        setBannerSizePx(width, height);
    }

    @Override
    public void ForceUpdatePosition(int x, int y) {
        bannerPosCode = -1;
        posX = x;
        posY = y;
        positionDirty = true;
        // Unlike SetBannerPos, this applies the new position right away on the UI thread.
        updatePositionOnUiThread();
    }

    @Override
    public void SetOtherParam(JSONObject json) {
        otherParam  = json;
    }

    /**
     * 初始化AdView
     */
    public final void createBannerView(){
        activity.runOnUiThread( new NativeSetupTask(this) );
    }

    /**
     * Sets the ad size, scaled by the SDK scale factor
     * @param width  the desired width of the ad
     * @param height the desired height of the ad
     */
    public final void setBannerSizePx(int width, int height) {
        // Scales by the plugin factor and truncates: 640 by 100 at factor 1.5 gives 960 by 150.
        // The new LayoutParams drops earlier margins and gravity, and positionDirty is not set, so
        // the size reaches the container only after a position setter and applyLayoutParams run.
        width = (int) (width * SXPluginSDK.GetScaleFactor());
        height = (int) (height * SXPluginSDK.GetScaleFactor());
        layoutParams = new FrameLayout.LayoutParams(width, height);
    }

    public final void destroyOnUiThread() {
        activity.runOnUiThread( new NativeDestroyTask(this) );
    }

    public final void updatePositionOnUiThread() {
        activity.runOnUiThread( new NativeUpdateTask(this) );
    }

    public final void hideOnUiThread() {
        activity.runOnUiThread( new NativeHideTask(this) );
    }

    public final void loadOnUiThread() {
        activity.runOnUiThread( new NativeLoadTask(this,this));
    }

    public final void showOnUiThread() {
        activity.runOnUiThread( new NativeShowTask(this,this) );
    }

    /**
     * 更新广告位置
     */
    public final void applyLayoutParams() {
        // Returns early when nothing changed. layoutParams must already exist from a size setter.
        if ( !positionDirty ) return;
        positionDirty = false;
        if (bannerPosCode == -1) {
            // position by center point
            layoutParams.leftMargin = posX - Math.round(layoutParams.width * 0.5f);
            layoutParams.topMargin = posY - Math.round(layoutParams.height * 0.5f);
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        } else {

            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            // Fixed positions take their gravity from the position code, with zero margins.
            layoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(bannerPosCode);
        }

        container.setLayoutParams(layoutParams);

    }

    @Override
    public void onAdLoaded() {
        Log.i("SXADS", "Native onAdLoaded");
    }

    @Override
    public void onAdShow() {
        Log.i("SXADS", "Native onAdShow");
    }

    @Override
    public void onAdClicked() {
        Log.i("SXADS", "Native onAdClicked");
    }

    @Override
    public void onAdDismissed() {
        // Among the interaction callbacks, only dismissal is forwarded to the listener; the others
        // only log.
        if (null != adsListener){
            adsListener.onAdClosed(adKey);
        }
        Log.i("SXADS", "Native onAdDismissed");
    }

    @Override
    public void onError(MMAdError mmAdError) {
        Log.i("SXADS", "Native onError:"+mmAdError.errorMessage);
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
        // Only the first ad in the list is kept. An empty or null list is reported as a failure
        // but leaves any earlier templateAd in place.
        loading = false;
        if (null != list && list.size() > 0) {
            templateAd = list.get(0);
            if (null != adsListener){
                adsListener.onAdLoaded(adKey);
            }
            Log.i("SXADS", "Native Loaded");
        } else {
            if (null != adsListener){
                adsListener.onAdFailedToLoad(adKey,"list is null");
            }
            Log.i("SXADS", "Native Load Failed: list is null");
        }
    }

    @Override
    public void onTemplateAdLoadError(MMAdError e) {
        loading = false;
        // Clearing templateAd makes AdsIsReady false after a failed load.
        templateAd = null;
        if (null != adsListener){
            adsListener.onAdFailedToLoad(adKey,e.toString());
        }
        Log.i("SXADS", "Native Load Failed:" + e.toString());
    }

    @Override
    public void onAdRenderFailed() {
        Log.i("SXADS", "Native onAdRenderFailed");
    }

}
