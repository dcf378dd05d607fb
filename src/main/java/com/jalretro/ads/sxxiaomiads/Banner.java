/*
 * Wraps one Xiaomi mediation banner slot behind the plugin's ad interface, and keeps all its state
 * in public fields that the UI-thread tasks reach through static accessors. Init captures the host
 * activity, frame layer and listener, then registers the instance with XiaoMiAds. Create builds
 * the container and either posts setup at once or leaves it for PermissinLoad. Showing, hiding,
 * loading, destroying and position updates each run as a task posted with runOnUiThread. Position
 * and size setters only record values. applyLayoutPosition later turns them into margins and
 * gravity on the container.
 */
package com.jalretro.ads.sxxiaomiads;

import app.ads.xiaomi.tasks.BannerDestroyTask;
import app.ads.xiaomi.tasks.BannerHideTask;
import app.ads.xiaomi.tasks.BannerLoadTask;
import app.ads.xiaomi.tasks.BannerSetupTask;
import app.ads.xiaomi.tasks.BannerShowTask;
import app.ads.xiaomi.tasks.BannerUpdateTask;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import org.json.JSONObject;

public class Banner implements
        SXInterfaceADS, SXPermission,
        MMAdBanner.BannerAdListener {
    /**
     * Key the instance is registered under in XiaoMiAds, and the id passed to the listener's load
     * callbacks.
     */
    public String adsId;

    /**
     * Ad unit id handed out through getAdUnitId. An empty value makes Create return without doing
     * anything.
     */
    public String adsParam;

    public Activity activity;
    public FrameLayout frameLayer;
    public SXADSListener adsListener;
    public JSONObject otherParam;

    public FrameLayout bannerLayout;
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Read only when bannerPos is -1, as the point the banner's centre is placed on, in
     * frame-layer coordinates.
     */
    public int posX,posY;
    public int width,height;
    /**
     * -1 selects point placement from posX and posY. Any other value is a position code that
     * SXPluginAdsUtils maps to a gravity.
     */
    public int bannerPos;
    public boolean created;
    // -1: not created, 0: created, 1: waiting for SDK init / permission
    public int pendingState =-1;

    public MMAdConfig adConfig;
    public MMAdBanner adBanner;
    public MMBannerAd bannerAd;
    /**
     * Blocks a second LoadAds while a request is in flight. Both SDK load callbacks clear it.
     */
    public boolean loading;
    /**
     * Set by the position setters and cleared by applyLayoutPosition, so a layout pass only does
     * work after a change.
     */
    public boolean positionDirty ;

    // accessors used by the UI-thread tasks
    public static FrameLayout getContainer(Banner banner) {
        return banner.bannerLayout;
    }

    public static FrameLayout getParentLayout(Banner banner) {
        return banner.frameLayer;
    }

    public static MMBannerAd getBannerAd(Banner banner) {
        return banner.bannerAd;
    }

    public static MMAdBanner getAdBanner(Banner banner) {
        return banner.adBanner;
    }

    public static MMAdConfig getAdConfig(Banner banner) {
        return banner.adConfig;
    }

    public static FrameLayout.LayoutParams getLayoutParams(Banner banner) {
        return banner.layoutParams;
    }

    public static Activity getActivity(Banner banner) {
        return banner.activity;
    }

    public static String getAdUnitId(Banner banner) {
        return banner.adsParam;
    }

    public static FrameLayout setContainer(Banner banner, FrameLayout container) {
        banner.bannerLayout = container;
        return container;
    }

    public static MMBannerAd setBannerAd(Banner banner, MMBannerAd bannerAd) {
        banner.bannerAd = bannerAd;
        return bannerAd;
    }

    public static MMAdBanner setAdBanner(Banner banner, MMAdBanner adBanner) {
        banner.adBanner = adBanner;
        return adBanner;
    }

    public static MMAdConfig setAdConfig(Banner banner, MMAdConfig adConfig) {
        banner.adConfig = adConfig;
        return adConfig;
    }

    public static boolean setCreated(Banner banner, boolean created) {
        banner.created = created;
        return created;
    }

    public static boolean setLoading(Banner banner, boolean loading) {
        banner.loading = loading;
        return loading;
    }

    /**
     * Goes straight to the load task, so the loading guard in LoadAds is neither checked nor set
     * on this path.
     */
    public static void startLoad(Banner banner) {
        banner.loadBannerOnUi();
    }

    public static void refresh(Banner banner) {
        banner.applyLayoutPosition();
    }

    // 是否已创建
    @Override public boolean IsCreated(){
        return created;
    }

    //是否加载完成
    @Override public boolean AdsIsReady(){
        // True once onBannerAdLoaded stores an ad. onBannerAdLoadError sets it back to false.
        return null != bannerAd;
    }

    public Banner() {}

    // 初始化广告
    @Override public void Init(String idStrKey, String param) {
        // Init must run before Create, which reads adsParam and activity.
        adsId = idStrKey;
        adsParam = param;

        activity = SXPluginSDK.GetActivity();
        frameLayer = SXPluginSDK.GetFrameLayer();
        adsListener = SXPluginSDK.GetADSListener();

        XiaoMiAds.Singleton().Init().AddAds(adsId, this);
    }

    @Override public Integer GetSDKID() {
        return XiaoMiAds.SDKID;
    }
    ///////////////////////////////////////////////////// SXInterfaceADS

    // 创建广告
    @Override public void Create() {
        // An empty unit id leaves created false and bannerLayout unset.
        if(adsParam.isEmpty())
            return;
        created = true;
        bannerLayout = new FrameLayout(activity);

        // Setup is posted now only when IsInit() returns 2. Otherwise pendingState 1 leaves it for
        // PermissinLoad.
        if(XiaoMiAds.Singleton().IsInit() == 2) {
            createBannerOnUi();
            pendingState = 0;
        } else
            pendingState = 1;
    }

    @Override public void SetOtherParam(JSONObject param) {
        otherParam = param;
    }
    ///////////////////////////////////////////////////// SXPermission
    // 权限后加载广告
    @Override public void PermissinLoad(){
        // Only an instance deferred by Create gets past this check. Setting pendingState to 0
        // makes repeat calls no-ops. runOnUiThread keeps submission order, so the setup task runs
        // before the load task.
        if(1 == pendingState) {
            createBannerOnUi();
            pendingState = 0;
            LoadAds();
        }
    }
    // 显示广告
    @Override public void ShowAds(){
        showBannerOnUi();
    }
    // 隐藏广告
    @Override public void HideAds(){
        hideBannerOnUi();
    }
    // 加载广告
    @Override public void LoadAds(){
        // Repeat calls return here until one of the load callbacks clears loading.
        if(loading)
            return;
        loading = true;

        loadBannerOnUi();
    }
    // 销毁广告
    @Override public void Destory(){
        destroyBannerOnUi();
    }
    // 设置屏幕位置
    @Override public void SetBannerPos(int posCode){
        // Only records the code. Nothing moves until applyLayoutPosition runs, for example through
        // ForceUpdatePosition.
        bannerPos = posCode;
        positionDirty = true;
    }

    // 设置屏幕位置
    @Override public void SetBannerPos(int x, int y){
        bannerPos = -1;
        posX = x;
        posY = y;
        positionDirty = true;
    }
    // 设置广告尺寸
    @Override public void SetBannerSize(int width){
        this.width = 640;
        this.height = 100;
        computeLayoutParams(this.width, this.height);
    }
    // 设置广告尺寸
    @Override public void SetBannerSize(int width, int height){
        computeLayoutParams(width, height);
    }
    // 强制更新屏幕显示位置
    @Override public void ForceUpdatePosition(int x, int y){
        // Same as SetBannerPos(x, y), but it also posts BannerUpdateTask right away.
        bannerPos = -1;
        posX = x;
        posY = y;
        positionDirty = true;
        updatePositionOnUi();
    }

    public final void createBannerOnUi() {
        activity.runOnUiThread(new BannerSetupTask(this));
    }

    /**
     * The width always spans the parent. Only the height is scaled and then truncated to int. For
     * example, height 90 at factor 1.5 gives 135, and at 1.25 gives 112.5, which becomes 112.
     */
    public final void computeLayoutParams(int width, int height) {
        int scaleH = (int)(height * SXPluginSDK.GetScaleFactor());
        this.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, scaleH);
    }

    public final void destroyBannerOnUi() {
        activity.runOnUiThread(new BannerDestroyTask(this));
    }

    public final void updatePositionOnUi() {
        activity.runOnUiThread(new BannerUpdateTask(this));
    }

    public final void hideBannerOnUi() {
        activity.runOnUiThread(new BannerHideTask(this));
    }

    public final void loadBannerOnUi() {
        activity.runOnUiThread(new BannerLoadTask(this, this));
    }

    public final void showBannerOnUi() {
        activity.runOnUiThread(new BannerShowTask(this));
    }

    /**
     * Only logs show, click, dismiss and render-fail. None of these events reach adsListener.
     */
    public class BannerActionListener implements MMBannerAd.AdBannerActionListener {

        public BannerActionListener() {}

        @Override
        public void onAdShow() {
            Log.i("SXADS", "Banner onAdShow");
        }
        @Override
        public void onAdClicked() {
            Log.i("SXADS", "Banner onAdClicked");
        }
        @Override
        public void onAdDismissed() {
            Log.i("SXADS", "Banner onAdDismissed");
        }

        @Override
        public void onAdRenderFail(int i, String s) {
            Log.i("SXADS", "Banner " + "onAdRenderFail: " + s);
        }
    }

    /**
     * Reached through the static refresh. layoutParams must already exist from SetBannerSize. The
     * method returns early when no position changed.
     */
    public final void applyLayoutPosition() {
        if (!positionDirty) {
            return;
        }

        positionDirty = false;
        if (bannerPos == -1) {
            // Centre the banner on the requested point. Its width is MATCH_PARENT, so it spans the
            // frame layer.
            layoutParams.leftMargin = posX - Math.round(frameLayer.getWidth() * 0.5f);
            // With frame width 1080, height 150, posX 540 and posY 1000, this gives leftMargin 0
            // and topMargin 925. Margins count from the top-left, hence that gravity.
            layoutParams.topMargin = posY - Math.round(layoutParams.height * 0.5f);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else {
            // Zeroing the margins stops an earlier point placement from offsetting the
            // gravity-based position.
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(bannerPos);
        }
        bannerLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onBannerAdLoaded(List<MMBannerAd> list) {
        // Cleared first so a later LoadAds can start whatever the result.
        loading = false;
        String str;
        if (list != null && list.size() > 0) {
            // Only the first ad is kept. A null or empty list is reported as a load failure.
            bannerAd = list.get(0);
            if(adsListener != null)
                adsListener.onAdLoaded(adsId);
            str = "Banner loaded";
        } else {
            if(adsListener != null)
                adsListener.onAdFailedToLoad(adsId, "list is null");
            str = "Banner loaded Failed: list is null";
        }
        Log.i("SXADS", str);
    }

    @Override
    public void onBannerAdLoadError(MMAdError mmAdError) {
        loading = false;
        // Dropping the ad makes AdsIsReady false after a failed reload.
        bannerAd=null;
        if(adsListener != null)
            adsListener.onAdFailedToLoad(adsId, mmAdError.toString());
        Log.i("SXADS", "Banner loaded Failed: " + mmAdError.toString());
    }
}
