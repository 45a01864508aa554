// Stand-in for Xiaomi's MiMo mediation SDK: template (feed) ad loader. A load answers with one ad.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class MMAdTemplate {
    public Context context;
    public String tagId;

    public MMAdTemplate(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    /**
     * Ignores config; answers before returning and never calls onTemplateAdLoadError, unlike the
     * networked SDK.
     */
    public void load(MMAdConfig config, TemplateAdListener listener) {
        List<MMTemplateAd> list = new ArrayList<>();
        list.add(new MMTemplateAd());
        listener.onTemplateAdLoaded(list);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> list);
    }
}
