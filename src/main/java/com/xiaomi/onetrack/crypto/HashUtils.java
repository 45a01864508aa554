/*
 * Computes message digests with three fixed algorithms and turns them into lower- or upper-case
 * hex. String inputs are first converted to bytes with a given charset, then digested, then
 * hex-encoded by toHexString and encodeHex. A fresh MessageDigest is taken for each call, so no
 * digest state is kept between calls. bigIntegerHexDigest is a separate path that formats the
 * digest through BigInteger and String.format.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import strings.decoder.runtime.core.impl.StringDecoder;
import strings.decoder.runtime.core.impl.StringDecoder2;

public class HashUtils {
    private static final char[] hexLower =
            new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] hexUpper =
            new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final String hashAlgorithm = StringDecoder2.decode(new byte[]{}, 246);

    /**
     * A null input gives null bytes, which are passed on to the digest unchanged.
     */
    public static byte[] digestBytes(String input) {
        byte[] inputBytes = getBytesOrNull(input, StringDecoder.decode(new byte[]{}, 38));
        return digestWithPrimary(inputBytes);
    }

    /**
     * isLowerCase only selects the hex table; the digest is the same either way.
     */
    public static String hash(String input, boolean isLowerCase) {
        return toHexString(digestBytes(input), isLowerCase);
    }

    public static String digestHex(String input) {
        return toHexString(digestBytes(input), true);
    }

    /**
     * Each string variant converts with its own charset name before digesting.
     */
    public static byte[] digestBytesTertiary(String input) {
        byte[] inputBytes = getBytesOrNull(input, StringDecoder2.decode(new byte[]{}, 74));
        return digestWithTertiary(inputBytes);
    }

    public static byte[] digestBytesSecondary(String input) {
        byte[] inputBytes = getBytesOrNull(input, StringDecoder2.decode(new byte[]{}, 65));
        return getSecondaryDigest().digest(inputBytes);
    }

    public static String digestHexSecondary(String input) {
        return toHexString(digestBytesSecondary(input), true);
    }

    public static String digestHexTertiary(String input) {
        return toHexString(digestBytesTertiary(input), true);
    }

    /**
     * Null or empty input returns "" without hashing; getBytes() uses the platform default charset
     * here.
     */
    public static String hexHashOfString(String input) {
        return TextUtils.isEmpty(input) ? "" : bigIntegerHexDigest(input.getBytes());
    }

    /**
     * Signum 1 makes BigInteger treat the digest as a positive magnitude, so the formatted hex has
     * no minus sign. A null input, or any exception, returns "".
     */
    public static String bigIntegerHexDigest(byte[] input) {
        String hexString = "";
        if (input != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 25));
                digest.update(input);
                BigInteger bigInt = new BigInteger(1, digest.digest());
                hexString = String.format(StringDecoder.decode(new byte[]{}, 16), bigInt);
            } catch (Exception e) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 44) + e);
            }
        }
        return hexString.toLowerCase();
    }

    public static String digestHexFromBytes(byte[] input) {
        return toHexString(digestWithTertiary(input), true);
    }

    public static String digestHexOfBytes(byte[] input) {
        return toHexString(digestWithPrimary(input), true);
    }

    public static byte[] digestWithPrimary(byte[] input) {
        return getPrimaryDigest().digest(input);
    }

    public static byte[] digestWithTertiary(byte[] input) {
        return getTertiaryDigest().digest(input);
    }

    private static MessageDigest getPrimaryDigest() {
        return getMessageDigest(StringDecoder2.decode(new byte[]{}, 168));
    }

    private static MessageDigest getSecondaryDigest() {
        return getMessageDigest(StringDecoder.decode(new byte[]{}, 31));
    }

    private static MessageDigest getTertiaryDigest() {
        return getMessageDigest(StringDecoder2.decode(new byte[]{}, 184));
    }

    /**
     * Turns the checked exception into an unchecked RuntimeException that keeps only the message.
     */
    public static MessageDigest getMessageDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String toHexString(byte[] input, boolean isLowerCase) {
        return new String(encodeHex(input, isLowerCase ? hexLower : hexUpper));
    }

    // Two hex characters per byte, high nibble first.
    private static char[] encodeHex(byte[] input, char[] hexArray) {
        int inputLength = input.length;
        // Output length is twice the input, so an empty array yields an empty string.
        char[] output = new char[inputLength << 1];
        int position = 0;

        for (int i = 0; i < inputLength; ++i) {
            // The byte is promoted to a sign-extended int, so the mask is needed: 0xA5 becomes
            // 0xFFFFFFA5, & 0xf0 gives 0xA0, and >>> 4 gives 10, which is 'a'.
            output[position++] = hexArray[(0xf0 & input[i]) >>> 4];
            // Low nibble: for 0x3C, 15 & 0x3C = 12, which is 'c', so the whole byte gives "3c".
            output[position++] = hexArray[15 & input[i]];
        }
        return output;
    }

    /**
     * Returns null for a null input or an unknown charset instead of throwing.
     */
    private static byte[] getBytesOrNull(String input, String charset) {
        if (input == null) {
            return null;
        } else {
            try {
                return input.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
    }
}
