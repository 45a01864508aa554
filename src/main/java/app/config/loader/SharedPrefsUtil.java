/*
 * Reads one int from a named SharedPreferences file, opened with AdManager's context on each call.
 */
package app.config.loader;

import android.content.Context;

import app.ads.bridge.AdManager;

public class SharedPrefsUtil {

    public static int getInt(String file, String key, int defValue) {
        return AdManager.getInstance().getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
