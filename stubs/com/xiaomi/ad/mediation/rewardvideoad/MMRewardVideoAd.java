// Stand-in for Xiaomi's MiMo mediation SDK: a loaded reward video. Showing it plays it to its end,
// gives the reward and closes it.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

public class MMRewardVideoAd {
    public RewardVideoAdInteractionListener listener;
    public boolean destroyed;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (listener != null) {
            listener.onAdShown(this);
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
            listener.onAdClosed(this);
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, com.xiaomi.ad.mediation.MMAdError error);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);
    }
}
