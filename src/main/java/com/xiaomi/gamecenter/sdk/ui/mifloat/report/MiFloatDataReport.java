/*
 * Sends one page-view event, named after this class, to the shared statistics collector on each
 * call to reportFloatShown.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;

/**
 * Reports that the float window was shown.
 */
public class MiFloatDataReport {

    public static void reportFloatShown() {
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                .curpageName(MiFloatDataReport.class.getSimpleName()).build());
    }
}
