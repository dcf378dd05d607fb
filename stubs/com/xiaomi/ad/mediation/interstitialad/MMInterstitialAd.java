// Stand-in for the mediation ad SDK, which can't be had here: no ads are fetched; it answers as the plug-in expects.
package com.xiaomi.ad.mediation.interstitialad;

public class MMInterstitialAd {
    /** Shows the ad and closes it at once, as if the user closed it. */
    public void show(AdInsertActionListener listener) {
        // Nothing is drawn; both callbacks run before show returns.
        listener.onAdShow();
        listener.onAdDismissed();
    }

    public void onDestroy() {
    }

    public interface AdInsertActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
