/*
 * Stand-in for SafeDK's brand-safety instrumentation (not served by Maven Central): the ad-click
 * report does nothing.
 */
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public final class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
