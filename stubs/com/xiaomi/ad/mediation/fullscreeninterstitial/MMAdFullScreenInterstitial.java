// Stand-in for Xiaomi's MiMo mediation SDK: full-screen interstitial loader. A load answers with an ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    public Context context;
    public String tagId;

    public MMAdFullScreenInterstitial(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    /**
     * Ignores config; answers before returning, never with onFullScreenInterstitialAdLoadError,
     * unlike the networked SDK.
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
