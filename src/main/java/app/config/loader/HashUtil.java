/*
 * Hashes text, or raw bytes, with MD5 into a lower-case hex string.
 */
package app.config.loader;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    // MD5 of the text, as 32 lower-case hex digits.
    public static String hash(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255, so negatives print as two digits:
                // byte -1 gives "ff" and byte 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5. The checked exception is rethrown unchecked so
            // callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
