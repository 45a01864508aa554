/*
 * Stand-in for Xiaomi's real-name (VerifyID) service. The account service is absent, so a check
 * answers "not verified" at once; a test may set `result` to answer verified.
 */
package com.xiaomi.gamecenter.sdk.verifyid;

import android.content.Context;

public class VerifyID {
    public static boolean result = false;

    public interface Callback {
        void onResult(boolean verified);
    }

    public static void verify(Context context, String scene, int code, Callback callback) {
        callback.onResult(result);
    }
}
