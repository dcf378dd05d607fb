// Stand-in for the mediation ad SDK, which can't be had here: no ads are fetched; it answers as the plug-in expects.
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdInterstitial {
    public MMAdInterstitial(Context context, String adUnitId) {
    }

    public void onCreate() {
    }

    /** Answers later on the main thread with one new interstitial ad. */
    public void load(MMAdConfig config, final InsertAdListener listener) {
        // This stub never calls onInsertAdLoadError and always delivers a list of exactly one ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd()));
            }
        });
    }

    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> list);

        void onInsertAdLoadError(MMAdError error);
    }
}
