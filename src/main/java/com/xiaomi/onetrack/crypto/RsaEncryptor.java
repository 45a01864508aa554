/*
 * Encrypts bytes with an RSA public key in two ways. One decodes an embedded key string with
 * KeyProvider and picks its KeyFactory by SDK level. The other parses X.509 bytes given by the
 * caller. Both log any failure and return null instead of throwing, so callers must check for
 * null.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.xiaomi.onetrack.util.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import strings.decoder.runtime.core.impl.StringDecoder;
import strings.decoder.runtime.core.impl.StringDecoder2;

public class RsaEncryptor {
    private static final String publicKeyB = null;
    private static final String cipherMode = null;
    private static final String cipherPadding = null;
    private static final String keyFormat = null;
    public static final String serverPublicKey = null;
    /**
     * Used by ConfigManager to wrap its AES key; mode 1 is Cipher.ENCRYPT_MODE, and the cipher is
     * requested from a named provider.
     */
    public static byte[] encryptWithPublicKey(byte[] data) throws Exception {
        byte[] rawKey = null;
        try {
            RSAPublicKey pubKey = decodePublicKey(StringDecoder.decode(new byte[]{}, 239));
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 201));
            cipher.init(1, pubKey);
            rawKey = cipher.doFinal(data);
        } catch (Exception e) {
            String tag = Logger2.buildTag(StringDecoder.decode(new byte[]{}, 96));
            Logger2.error(tag, StringDecoder2.decode(new byte[]{}, 255), e);
        }
        return rawKey;
    }

    private static RSAPublicKey parsePublicKey(byte[] keyBytes) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 38));
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }

    /**
     * The first argument is parsed as an X.509-encoded RSA public key, not used as a symmetric
     * key; the cipher uses the default provider.
     */
    public static byte[] encryptWithKey(byte[] aesKey, byte[] data) {
        byte[] encryptedData = null;

        try {
            RSAPublicKey publicKey = parsePublicKey(aesKey);
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 49));
            cipher.init(1, publicKey);
            encryptedData = cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 26), e);
        }

        return encryptedData;
    }

    private static RSAPublicKey decodePublicKey(String keyStr) throws Exception {
        // On API 28 and above the factory comes from the default provider; below that, a named
        // provider is requested.
        KeyFactory keyFactory = Build.VERSION.SDK_INT >= 28 ? KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 136)) :
                KeyFactory.getInstance(StringDecoder2.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 192));
        byte[] keyBytes = KeyProvider.decode(keyStr);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }
}
