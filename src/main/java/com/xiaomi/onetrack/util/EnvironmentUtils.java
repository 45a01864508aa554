package com.xiaomi.onetrack.util;

import android.os.Looper;

/**
 * Identifier look-ups block (provider queries, service binds): they may not run on the main thread.
 */
public class EnvironmentUtils {
    public static boolean isInvalidEnvironment() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
