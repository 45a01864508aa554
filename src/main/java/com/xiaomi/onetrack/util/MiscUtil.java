/*
 * Reads and writes OneTrack's private SharedPreferences file and reads the host app's package name
 * and version, all through the context AppContext holds. Each call fetches the preferences again
 * rather than caching them. Writes use apply(), so the new value is visible in memory at once
 * while the disk write happens later in the background. Version look-ups turn any failure into an
 * empty string instead of throwing.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.xiaomi.onetrack.f.AppContext;

/**
 * OneTrack's preferences (the cached, KeyStore-encrypted server config and a few times) and the app's package info.
 */
public class MiscUtil {
    private static final String PREFS = "onetrack_prefs";
    private static final String KEY_CONFIG = "encrypted_config";
    private static final String KEY_CONFIG_TIME = "config_update_time";
    private static final String KEY_LAST_EVENT = "last_event_time";

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getEncryptedConfig() {
        // Gives an empty string until setEncryptedConfig has stored a value.
        return prefs().getString(KEY_CONFIG, "");
    }

    public static void setEncryptedConfig(String value) {
        prefs().edit().putString(KEY_CONFIG, value).apply();
    }

    public static void setConfigUpdateTime(long time) {
        prefs().edit().putLong(KEY_CONFIG_TIME, time).apply();
    }

    public static void setLastEventTime(long time) {
        prefs().edit().putLong(KEY_LAST_EVENT, time).apply();
    }

    public static String getPackageName() {
        return AppContext.getContext().getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String getVersionCode() {
        PackageInfo info = packageInfo();
        // The int versionCode is turned into text, e.g. 42 becomes "42"; an empty string means the
        // package info could not be read.
        return info != null ? String.valueOf(info.versionCode) : "";
    }

    private static PackageInfo packageInfo() {
        // Any exception, such as the package not being found, yields null, and both version
        // getters map that null to an empty string.
        try {
            Context context = AppContext.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
