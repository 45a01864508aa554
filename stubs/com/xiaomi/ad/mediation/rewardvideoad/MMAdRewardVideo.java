// Stand-in for Xiaomi's MiMo mediation SDK: reward video loader. A load answers with an ad.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    public Context context;
    public String tagId;

    public MMAdRewardVideo(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }
}
