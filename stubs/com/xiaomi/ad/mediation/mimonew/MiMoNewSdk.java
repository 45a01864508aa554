// Stand-in for Xiaomi's MiMo mediation SDK: init answers success (a test may set failCode to have it fail).
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static int failCode;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (listener == null) {
            return;
        }
        if (failCode != 0) {
            listener.onFailed(failCode);
        } else {
            listener.onSuccess();
        }
    }
}
