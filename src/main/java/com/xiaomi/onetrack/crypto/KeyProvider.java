package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.f.AppContext;

/**
 * Key material in its stored and wire form: Base64 without line breaks (one cached record per line), the local key
 * seed for the event store, and the server's upload secret turned back into AES key bytes.
 */
public class KeyProvider {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /** The local store's key seed: the app's package name, hashed by the caller. */
    public static String getKey() {
        return AppContext.getContext().getPackageName();
    }

    /** The cached server secret is kept as {@link #encode}d key bytes. */
    public static byte[] parseKey(String secret) {
        return decode(secret);
    }
}
