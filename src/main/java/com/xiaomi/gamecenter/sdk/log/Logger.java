/*
 * Thin wrapper over android.util.Log at the debug, info and error levels. The one-argument forms
 * use DEF_TAG, and every message passes through String.valueOf, so a null message logs as the text
 * null.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

/**
 * The SDK's log lines, under its own tag unless one is given.
 */
public class Logger {

    public static final String DEF_TAG = "MiGameSDK";

    public static void d(String msg) {
        d(DEF_TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(DEF_TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEF_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
