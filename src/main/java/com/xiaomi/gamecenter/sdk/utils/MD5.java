/*
 * Encodes text as UTF-8 and passes the bytes to HashUtils.digest with MD5, so a failure returns
 * null there as well.
 */
package com.xiaomi.gamecenter.sdk.utils;

import java.nio.charset.StandardCharsets;

/**
 * MD5 as lower-case hex.
 */
public class MD5 {

    public static String fromString(String text) {
        return fromBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String fromBytes(byte[] data) {
        return HashUtils.digest("MD5", data);
    }
}
