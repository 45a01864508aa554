/*
 * Stand-in for SafeDK's call-trace hook (not served by Maven Central): writes the call to the
 * debug log.
 */
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    public static void d(String call) {
        Log.d("SafeDK", call);
    }
}
