package com.xiaomi.gamecenter.sdk.log;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a key for the identity strings sent with requests (Base64 of its UTF-8 bytes).
 */
public class Base64Encoder {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
