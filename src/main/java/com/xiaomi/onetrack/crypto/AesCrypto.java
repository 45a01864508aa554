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
            KeyGenerator instance = KeyGenerator.getInstance(StringDecoder2.client(new byte[]{}, 161));
            keyGenerator = instance;
            instance.init(128);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(StringDecoder2.client(new byte[]{}, 176)), StringDecoder.client(new byte[]{}, 32), e);
        }
    }

    public static byte[] generateRandomKey() {
        return keyGenerator.generateKey().getEncoded();
    }

    public static byte[] decrypt(byte[] bArr, byte[] bArr2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArr2, StringDecoder2.client(new byte[]{}, 4));
            Cipher instance = Cipher.getInstance(StringDecoder2.client(new byte[]{}, 22));
            instance.init(2, secretKeySpec);
            return instance.doFinal(bArr);
        } catch (Exception e) {
            Logger2.error(StringDecoder.client(new byte[]{}, 185), StringDecoder2.client(new byte[]{}, 205), e);
            Logger2.error(StringDecoder2.client(new byte[]{}, 223), StringDecoder.client(new byte[]{}, 122) + bArr.length + StringDecoder2.client(new byte[]{}, 66) + bArr2.length);
            return null;
        }
    }

    private static byte[] hexToBytes(String str) {
        if (str == null || str.length() < 1) {
            return null;
        }
        byte[] bArr = new byte[(str.length() / 2)];
        for (int i = 0; i < str.length() / 2; i++) {
            int i2 = i * 2;
            int i3 = i2 + 1;
            bArr[i] = (byte) ((Integer.parseInt(str.substring(i2, i3), 16) * 16) + Integer.parseInt(str.substring(i3, i2 + 2), 16));
        }
        return bArr;
    }

    public static String decryptBase64(String str, String str2) {
        byte[] decryptWithKeyString = decryptWithKeyString(Base64.decode(str, 10), str2);
        return decryptWithKeyString == null ? null : new String(decryptWithKeyString);
    }

    public static byte[] encrypt(byte[] bArr, byte[] bArr2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArr2, StringDecoder.client(new byte[]{}, 173));
            Cipher instance = Cipher.getInstance(StringDecoder.client(new byte[]{}, 202));
            instance.init(1, secretKeySpec);
            return instance.doFinal(bArr);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(StringDecoder2.client(new byte[]{}, 224)), StringDecoder2.client(new byte[]{}, 95), e);
            return null;
        }
    }

    private static byte[] encryptString(String str, String str2) {
        return encrypt(str.getBytes(), str2.getBytes());
    }

    private static byte[] decryptWithKeyString(byte[] bArr, String str) {
        try {
            byte[] bytes = toBytes(str);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, StringDecoder2.client(new byte[]{}, 190));
            Cipher instance = Cipher.getInstance(StringDecoder2.client(new byte[]{}, 180));
            instance.init(2, secretKeySpec);
            return instance.doFinal(bArr);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(StringDecoder.client(new byte[]{}, 78)), StringDecoder.client(new byte[]{}, 240), e);
            return null;
        }
    }

    private static byte[] toBytes(String str) {
        if (str != null) {
            return str.getBytes();
        }
        return null;
    }

    public static String decryptHex(String str, String str2) {
        byte[] decryptWithKeyString = decryptWithKeyString(hexToBytes(str), str2);
        return decryptWithKeyString == null ? null : new String(decryptWithKeyString);
    }

    public static String encryptBase64(String str, String str2) {
        byte[] encrypted = encryptString(str, str2);
        return encrypted == null ? null : Base64.encodeToString(encrypted, 10);
    }

    public static String encryptHex(String str, String str2) {
        return IoUtils.bytesToHex(encryptString(str, str2));
    }

    public static String hashSorted(String str) {
        String str2 = "";
        try {
            char[] charArray = (str + KeyStoreCrypto.defaultString).toCharArray();
            // Sort the characters before hashing
            for (int i = 0; i < charArray.length; i++) {
                for (int i2 = 0; i2 < charArray.length - 1; i2++) {
                    if (charArray[i] < charArray[i2]) {
                        char c = charArray[i];
                        charArray[i] = charArray[i2];
                        charArray[i2] = c;
                    }
                }
            }
            str2 = HashUtils.hexHashOfString(new String(charArray));
            return str2;
        } catch (Exception e) {
            Logger2.error(StringDecoder2.client(new byte[]{}, 34), "" + StringDecoder2.client(new byte[]{}, 183));
            return str2;
        }
    }
}
