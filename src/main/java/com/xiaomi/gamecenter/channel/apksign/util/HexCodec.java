/*
 * Lower-case hex text of a digest.
 */
package com.xiaomi.gamecenter.channel.apksign.util;

public class HexCodec {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(byte[] data) {
        // Two characters per byte, so an empty array gives an empty string.
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The high nibble comes first. The shift keeps a negative byte's sign bits, so the
            // mask is what keeps the index in 0–15. For example, byte 0xA7 (-89) gives 'a', then
            // '7'.
            out[i * 2] = DIGITS[(data[i] >> 4) & 0xf];
            out[i * 2 + 1] = DIGITS[data[i] & 0xf];
        }
        return new String(out);
    }

    public static String toHex(byte[] data) {
        return encode(data);
    }
}
