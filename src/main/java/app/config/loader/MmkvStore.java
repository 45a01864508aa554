/*
 * Static get and put helpers over one Kv object. Kv wraps the SharedPreferences file named "mmkv",
 * opened from AdManager's context the first time any helper is called. Reads check the stored
 * value's type and fall back to the caller's default. Writes go through apply(), so the in-memory
 * value changes at once and the disk write follows later.
 */
package app.config.loader;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.bridge.AdManager;

// The app's key-value store. MMKV's native library cannot load here, so the store keeps its
// values in SharedPreferences; getMMKV() hands out the store object itself.
public class MmkvStore {
    public static final String FILE = "mmkv";
    public static Kv kv;

    /**
     * Synchronized so two threads calling first cannot build two Kv objects. AdManager must
     * already hold a context by then.
     */
    public static synchronized Kv getMMKV() {
        if (kv == null) {
            kv = new Kv(AdManager.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE));
        }
        return kv;
    }

    public static int getInt(String key, int defValue) {
        return getMMKV().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getMMKV().putInt(key, value);
    }

    public static long getLong(String key, long defValue) {
        return getMMKV().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    public static String getString(String key, String defValue) {
        return getMMKV().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getMMKV().putString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }

    public static class Kv {
        public final SharedPreferences prefs;

        public Kv(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /**
         * Example: a key written with putLong and read with getInt gives defValue, because the
         * stored Long is not an Integer.
         */
        public int getInt(String key, int defValue) {
            Object value = stored(key, Integer.class);
            return value == null ? defValue : (Integer) value;
        }

        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }

        public long getLong(String key, long defValue) {
            Object value = stored(key, Long.class);
            return value == null ? defValue : (Long) value;
        }

        public void putLong(String key, long value) {
            prefs.edit().putLong(key, value).apply();
        }

        /** As MMKV, a key read as another type than it holds gives the default, not an error. */
        private Object stored(String key, Class<?> type) {
            // A key that was never written gives null, which isInstance rejects, so the caller's
            // default is used.
            Object value = prefs.getAll().get(key);
            return type.isInstance(value) ? value : null;
        }

        public String getString(String key, String defValue) {
            Object value = stored(key, String.class);
            return value == null ? defValue : (String) value;
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
