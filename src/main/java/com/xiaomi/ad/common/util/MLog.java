/*
 * Log output of the ad helpers.
 */
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
