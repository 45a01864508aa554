/*
 * Symmetric encryption helpers built on javax.crypto: a shared KeyGenerator makes 128-bit random
 * keys, and encrypt/decrypt wrap a Cipher whose algorithm and transformation names come from
 * StringDecoder calls. The string methods add encodings on top. encryptBase64 and encryptHex turn
 * text and key into bytes with the platform default charset. decryptBase64 and decryptHex undo the
 * matching encoding and then decrypt through decryptWithKeyString. Failures inside the cipher try
 * blocks are logged and returned as null rather than thrown. hashSorted is separate: it reorders
 * the characters of its input plus KeyStoreCrypto.defaultString and hashes the result with
 * HashUtils.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class AesCrypto {
    private static final String algorithm = StringDecoder2.client(new byte[]{}, 199);
    private static KeyGenerator keyGenerator = null;
    private static final String prefix = StringDecoder.client(new byte[]{}, 75);
    private static final String encoding = StringDecoder2.client(new byte[]{}, 37);

    static {
        try {
            // The generator is created once, when the class loads; if this throws, keyGenerator
            // stays null and the error is only logged.
            keyGenerator = KeyGenerator.getInstance(StringDecoder2.client(new byte[]{}, 161));
            // Generated keys are 128 bits, so generateRandomKey returns 16 bytes.
            keyGenerator.init(128);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(StringDecoder2.client(new byte[]{}, 176)), StringDecoder.client(new byte[]{}, 32), e);
        }
    }

    public static byte[] generateRandomKey() {
        // Each call returns fresh key bytes from the shared generator, so it depends on the static
        // block having set keyGenerator.
        return keyGenerator.generateKey().getEncoded();
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringDecoder2.client(new byte[]{}, 4));
            Cipher cipher = Cipher.getInstance(StringDecoder2.client(new byte[]{}, 22));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // doFinal processes the whole input in one call; a wrong key or corrupt input goes to
            // the catch block and the method returns null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(StringDecoder.client(new byte[]{}, 185), StringDecoder2.client(new byte[]{}, 205), e);
            // Logs the data and key lengths alongside the exception.
            Logger2.error(StringDecoder2.client(new byte[]{}, 223), StringDecoder.client(new byte[]{}, 122) + data.length + StringDecoder2.client(new byte[]{}, 66) + key.length);
            return null;
        }
    }

    /**
     * Converts hex two digits per byte, with the first digit weighted by 16, so "1f" gives 1*16+15
     * = 31. Null or empty input returns null. An odd trailing digit is ignored because the loop
     * runs length/2 times. A non-hex digit makes Integer.parseInt throw NumberFormatException,
     * which is not caught here.
     */
    private static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() < 1) {
            return null;
        }
        byte[] bytes = new byte[(hex.length() / 2)];
        for (int i = 0; i < hex.length() / 2; i++) {
            int high = i * 2;
            int low = high + 1;
            bytes[i] = (byte) ((Integer.parseInt(hex.substring(high, low), 16) * 16) + Integer.parseInt(hex.substring(low, high + 2), 16));
        }
        return bytes;
    }

    public static String decryptBase64(String data, String key) {
        // Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP, so the input must use the URL-safe
        // alphabet; the decrypted bytes become a String in the default charset.
        byte[] decrypted = decryptWithKeyString(Base64.decode(data, 10), key);
        return decrypted == null ? null : new String(decrypted);
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringDecoder.client(new byte[]{}, 173));
            Cipher cipher = Cipher.getInstance(StringDecoder.client(new byte[]{}, 202));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(StringDecoder2.client(new byte[]{}, 224)), StringDecoder2.client(new byte[]{}, 95), e);
            return null;
        }
    }

    private static byte[] encryptString(String text, String key) {
        // Both text and key use default-charset bytes; a null text or key throws before encrypt's
        // try block is reached.
        return encrypt(text.getBytes(), key.getBytes());
    }

    private static byte[] decryptWithKeyString(byte[] data, String key) {
        try {
            // Unlike encryptString, a null key passes through toBytes as null; SecretKeySpec then
            // rejects it and the catch returns null.
            byte[] bytes = toBytes(key);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, StringDecoder2.client(new byte[]{}, 190));
            Cipher cipher = Cipher.getInstance(StringDecoder2.client(new byte[]{}, 180));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(StringDecoder.client(new byte[]{}, 78)), StringDecoder.client(new byte[]{}, 240), e);
            return null;
        }
    }

    private static byte[] toBytes(String text) {
        if (text != null) {
            return text.getBytes();
        }
        return null;
    }

    public static String decryptHex(String data, String key) {
        // hexToBytes runs outside decryptWithKeyString's try, so malformed hex propagates as an
        // exception, while a bad key or ciphertext yields null.
        byte[] decrypted = decryptWithKeyString(hexToBytes(data), key);
        return decrypted == null ? null : new String(decrypted);
    }

    public static String encryptBase64(String text, String key) {
        byte[] encrypted = encryptString(text, key);
        // Uses the same flag 10 (URL-safe, no wrap) as decryptBase64, and a null encryption result
        // passes through as null.
        return encrypted == null ? null : Base64.encodeToString(encrypted, 10);
    }

    public static String encryptHex(String text, String key) {
        return IoUtils.bytesToHex(encryptString(text, key));
    }

    public static String hashSorted(String text) {
        String hash = "";
        try {
            char[] charArray = (text + KeyStoreCrypto.defaultString).toCharArray();
            // Sort the characters before hashing
            for (int i = 0; i < charArray.length; i++) {
                // For each position i, the inner loop compares it with positions 0 through
                // length-2 and swaps whenever the char at i is smaller; for "ba", i=1 meets i2=0
                // and the swap gives "ab".
                for (int i2 = 0; i2 < charArray.length - 1; i2++) {
                    if (charArray[i] < charArray[i2]) {
                        char c = charArray[i];
                        charArray[i] = charArray[i2];
                        charArray[i2] = c;
                    }
                }
            }
            hash = HashUtils.hexHashOfString(new String(charArray));
            return hash;
        } catch (Exception e) {
            // On any exception the initial empty hash is returned after logging.
            Logger2.error(StringDecoder2.client(new byte[]{}, 34), "" + StringDecoder2.client(new byte[]{}, 183));
            return hash;
        }
    }
}
