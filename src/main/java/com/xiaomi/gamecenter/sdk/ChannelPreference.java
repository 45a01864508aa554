/*
 * Reads and writes string values in the app-private preferences file mi_game_channel, opening it
 * on each call. A key that was never written reads as null.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

/**
 * The SDK's stored channel values.
 */
public class ChannelPreference {

    private static final String FILE = "mi_game_channel";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply() saves in the background, but a read right after still sees the new value.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
