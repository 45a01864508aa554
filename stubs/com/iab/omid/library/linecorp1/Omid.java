/*
 * Stand-in for the IAB OMID SDK (LINE partner build, not served by Maven Central), reached by
 * app.omid.bridge.OmidBridge through reflection. It only keeps the state the calls set.
 */
package com.iab.omid.library.linecorp1;

import android.content.Context;

public final class Omid {
    private static boolean active;

    public static String getVersion() {
        return "1.0-standin";
    }

    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
