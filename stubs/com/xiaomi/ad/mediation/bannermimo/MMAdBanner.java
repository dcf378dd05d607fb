// Stand-in for the mediation ad SDK, which can't be had here: no ads are fetched; it answers as the plug-in expects.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public MMAdBanner(Context context, String adUnitId) {
    }

    public void onCreate() {
    }

    /** Answers later on the main thread with one new banner ad. */
    public void load(final MMAdConfig config, final BannerAdListener listener) {
        // Always succeeds without fetching; the real SDK requests an ad and may report a load
        // error.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config)));
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
