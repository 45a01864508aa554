/*
 * A named private SharedPreferences file of strings.
 */
package com.xiaomi.ad.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the preferences object from the constructor, so every get and put on this store works on
 * the same named file.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        // MODE_PRIVATE limits the file to this app.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        // defaultValue comes back when the key was never stored.
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a getString
        // right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
