// Stand-in for Xiaomi's MiMo mediation SDK: native (feed) ad loader. A load answers with one ad.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed {
    public Context context;
    public String tagId;

    public MMAdFeed(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        List<MMFeedAd> list = new ArrayList<>();
        list.add(new MMFeedAd());
        listener.onFeedAdLoaded(list);
    }

    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> list);
    }
}
