/*
 * Builds URIs for the host app and a query naming the caller's package, shares one single-thread
 * executor, and tells whether the context's own package is the host package.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Hy quick-app host: its help pages, and whether the game runs inside it.
 */
public class HyUtils {

    public static final String HOST_PACKAGE = "com.miui.hybrid";

    /**
     * Public and not final, so any code can reassign it.
     */
    public static String baseUri = "hap://app/" + HOST_PACKAGE + "/";

    /**
     * A single thread runs submitted tasks one at a time, in the order they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static String getUriQuery(Context context) {
        return "?pkg=" + context.getPackageName();
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static boolean isHyMode(Context context) {
        // A null context gives false.
        return context != null && HOST_PACKAGE.equals(context.getPackageName());
    }
}
