// Stand-in for Xiaomi's MiMo mediation SDK: banner loader. A load answers with one banner.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class MMAdBanner {
    public Context context;
    public String tagId;

    public MMAdBanner(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    /**
     * Ignores config; answers before returning and never calls onBannerAdLoadError, unlike the
     * networked SDK.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        List<MMBannerAd> list = new ArrayList<>();
        list.add(new MMBannerAd());
        listener.onBannerAdLoaded(list);
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> list);
    }
}
