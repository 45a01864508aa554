package com.xiaomi.onetrack.util;

import com.xiaomi.onetrack.crypto.HashUtils;

/**
 * Short name for the primary digest of {@link HashUtils}, as hex.
 */
public class HashUtil {
    public static String hash(String input) {
        return HashUtils.digestHex(input);
    }
}
