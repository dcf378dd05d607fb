// Stand-in for the mediation ad SDK, which can't be had here: no ads are fetched; it answers as the plug-in expects.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public final MMAdConfig config;

    public MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    /**
     * Puts a plain blue placeholder into the config's template container. A click on it closes
     * the ad, as the user would with its close button.
     */
    public void showAd(final TemplateAdInteractionListener listener) {
        final View placeholder = new View(config.container.getContext());
        placeholder.setBackgroundColor(Color.rgb(21, 101, 192));
        // A click here only dismisses; this stub never calls onAdClicked, unlike the real SDK,
        // which reports clicks on the ad.
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onAdDismissed();
            }
        });
        config.container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);

        void onAdRenderFailed();
    }
}
