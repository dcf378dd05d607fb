// Stand-in for the mediation ad SDK, which can't be had here: no ads are fetched; it answers as the plug-in expects.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public final MMAdConfig config;
    public View placeholder;

    public MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    /** Puts a plain green placeholder into the config's banner container. */
    public void show(AdBannerActionListener listener) {
        placeholder = new View(config.container.getContext());
        placeholder.setBackgroundColor(Color.rgb(46, 125, 50));
        config.container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
    }

    public void destroy() {
        if (placeholder != null && placeholder.getParent() != null) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
        placeholder = null;
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
