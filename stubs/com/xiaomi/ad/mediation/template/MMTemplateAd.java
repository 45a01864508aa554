// Stand-in for Xiaomi's MiMo mediation SDK: a loaded template ad. Showing it renders and shows it; it stays
// until the user (here: the listener's caller) dismisses it.
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public TemplateAdInteractionListener listener;
    public boolean destroyed;

    public void showAd(TemplateAdInteractionListener listener) {
        this.listener = listener;
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        destroyed = true;
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdRenderFailed();

        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onError(MMAdError error);
    }
}
