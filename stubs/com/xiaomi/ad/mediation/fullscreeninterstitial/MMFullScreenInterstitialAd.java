// Stand-in for Xiaomi's MiMo mediation SDK: a loaded interstitial. Showing it plays it to its end and closes it.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

public class MMFullScreenInterstitialAd {
    public FullScreenInterstitialAdInteractionListener listener;
    public boolean destroyed;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the activity and fires shown, complete and closed before returning; with no listener
     * set, nothing happens.
     */
    public void showAd(Activity activity) {
        if (listener != null) {
            listener.onAdShown(this);
            listener.onAdVideoComplete(this);
            listener.onAdClosed(this);
        }
    }

    public void onDestroy() {
        destroyed = true;
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg);
    }
}
