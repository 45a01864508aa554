// Stand-in for Xiaomi's MiMo mediation SDK (com.xiaomi.ad.mediation, not served by Maven Central):
// the request settings of one ad load.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int videoOrientation;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public int adCount = 1;
    public Activity insertActivity;
    public Activity rewardVideoActivity;
    public Activity bannerActivity;
    public ViewGroup bannerContainer;
    public ViewGroup templateContainer;

    public void setInsertActivity(Activity activity) {
        insertActivity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        rewardVideoActivity = activity;
    }

    public void setBannerActivity(Activity activity) {
        bannerActivity = activity;
    }

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public void setTemplateContainer(ViewGroup container) {
        templateContainer = container;
    }

    public static class Orientation {
        public static final int ORIENTATION_VERTICAL = 1;
        public static final int ORIENTATION_HORIZONTAL = 2;
    }
}
