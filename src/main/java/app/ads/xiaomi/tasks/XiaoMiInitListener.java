package app.ads.xiaomi.tasks;

import android.util.Log;

import com.jalretro.ads.sxxiaomiads.XiaoMiAds;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class XiaoMiInitListener implements IMediationConfigInitListener
{
    public final XiaoMiAds ads;
    public XiaoMiInitListener(XiaoMiAds ads)
    {
        this.ads = ads;
    }
    @Override
    public void onFailed(int errorCode)
    {
        Log.i("SXADS", "XiaoMiAds Init Failed, ErrorCode: " + errorCode);
        // On failure the state goes back to 0 and notifyPermissionLoaded is never called.
        XiaoMiAds.setInitState(ads, 0);
    }

    @Override
    public void onSuccess()
    {
        Log.i("SXADS", "XiaoMiAds Init Success");
        // The state is stored before notifyPermissionLoaded runs, so code reached from that
        // callback already sees state 2.
        XiaoMiAds.setInitState(ads, 2);
        XiaoMiAds.notifyPermissionLoaded(ads);
    }
}
