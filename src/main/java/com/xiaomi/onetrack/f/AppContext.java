package com.xiaomi.onetrack.f;

import android.content.Context;
import android.os.Build;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.util.MiscUtil;

/**
 * The application context and the app's identity, set once when OneTrack is created.
 */
public class AppContext {
    private static Context context;
    private static Configuration configuration;

    public static void init(Context ctx, Configuration conf) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        configuration = conf;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static String getAppId() {
        return configuration != null ? configuration.getAppId() : "";
    }

    public static String getAppVersion() {
        return getAppVersionName();
    }

    public static String getAppVersionName() {
        return MiscUtil.getVersionName();
    }

    public static int getSdkVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    /** The app id, sent with every upload so the server knows whose key decrypts it. */
    public static String getHeaderValue() {
        return getAppId();
    }
}
