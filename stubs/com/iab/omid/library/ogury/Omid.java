/*
 * Stand-in for the IAB OMID SDK (Ogury partner build, not served by Maven Central): activation
 * only marks it active.
 */
package com.iab.omid.library.ogury;

import android.content.Context;

public final class Omid {
    private static boolean active;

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
