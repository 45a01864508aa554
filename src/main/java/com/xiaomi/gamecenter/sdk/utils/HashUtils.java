/*
 * hash encodes the text as UTF-8 and runs SHA-1 on it. digest is shared with MD5: it writes each
 * byte as two lower-case hex digits and returns null if the algorithm cannot run.
 */
package com.xiaomi.gamecenter.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * SHA-1 of a text as lower-case hex.
 */
public class HashUtils {

    public static String hash(String text) {
        return digest("SHA-1", text.getBytes(StandardCharsets.UTF_8));
    }

    static String digest(String algorithm, byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Masking makes the byte unsigned, so -1 prints as "ff" instead of being
                // sign-extended.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
