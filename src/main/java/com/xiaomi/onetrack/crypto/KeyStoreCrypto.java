/*
 * Protects short strings with an asymmetric key pair held in a platform KeyStore.
 * encryptWithKeyStore encrypts with the certificate's public key and returns Base64 text, and
 * decryptWithKeyStore reverses this with the stored private key. Both load the KeyStore fresh on
 * each call and run ensureKeyPair first. ensureKeyPair creates the pair only when its alias is
 * missing: it uses KeyPairGeneratorSpec on API 18 to 22 and a reflection-built spec on API 23 and
 * up. Both public methods hold the class lock, so key creation and use through them never
 * interleave across threads. defaultString is read by AesCrypto.hashSorted.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.xiaomi.onetrack.util.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class KeyStoreCrypto {
    private static final String alias = StringDecoder.client(new byte[]{}, 97);
    public static final String defaultString = decodeEmptyBytes();
    private static final String keyStoreType = StringDecoder.client(new byte[]{}, 77);
    private static final String providerName = StringDecoder.client(new byte[]{}, 111);
    private static final String transformation = StringDecoder.client(new byte[]{}, 23);

    /**
     * Returns null rather than throwing when no certificate exists under the looked-up alias. That
     * happens below API 18, where ensureKeyPair creates nothing, or when key generation failed and
     * was only logged. The method is synchronized and also locks KeyStoreCrypto.class inside; both
     * use the same monitor, which Java lets a thread re-enter.
     */
    public static synchronized String encryptWithKeyStore(Context context, String text) throws Exception {
        String encrypted;
        synchronized (KeyStoreCrypto.class) {
            Cipher cipher = Cipher.getInstance(StringDecoder.client(new byte[]{}, 101));
            KeyStore keyStore = KeyStore.getInstance(StringDecoder2.client(new byte[]{}, 9));
            // load(null) initialises the store without an input stream; a KeyStore must be loaded
            // before any alias lookup.
            keyStore.load(null);
            ensureKeyPair(context, keyStore);
            Certificate certificate = keyStore.getCertificate(StringDecoder2.client(new byte[]{}, 158));
            if (certificate != null) {
                cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
                // The text becomes bytes through a named charset, and the output is Base64-encoded
                // with DEFAULT flags, which insert line breaks; decryptWithKeyStore decodes with
                // the same flags.
                encrypted = Base64.encodeToString(cipher.doFinal(text.getBytes(StringDecoder2.client(new byte[]{}, 96))), Base64.DEFAULT);
            } else {
                encrypted = null;
            }
        }
        return encrypted;
    }

    public static synchronized String decryptWithKeyStore(Context context, String encrypted) throws Exception {
        String text;
        synchronized (KeyStoreCrypto.class) {
            Cipher cipher = Cipher.getInstance(StringDecoder.client(new byte[]{}, 64));
            KeyStore keyStore = KeyStore.getInstance(StringDecoder2.client(new byte[]{}, 198));
            keyStore.load(null);
            ensureKeyPair(context, keyStore);
            // getKey is called with a null password and cast to PrivateKey. This method declares
            // throws Exception and has no catch, so any failure here or in doFinal reaches the
            // caller, unlike the null result of encryptWithKeyStore.
            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore.getKey(StringDecoder.client(new byte[]{}, 78), null));
            // The decrypted bytes are decoded with a named charset rather than the platform
            // default.
            text = new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StringDecoder.client(new byte[]{}, 52));
        }
        return text;
    }

    /**
     * Builds defaultString from a zero-length byte array with a named charset; if that charset is
     * unsupported, the error is logged and the literal fallback is returned.
     */
    private static String decodeEmptyBytes() {
        try {
            return new String(new byte[0], StringDecoder2.client(new byte[]{}, 57));
        } catch (Exception e) {
            Logger2.error(StringDecoder.client(new byte[]{}, 52), e.getMessage());
            return "";
        }
    }

    // Creates the key pair on first use, depending on the platform version
    private static void ensureKeyPair(Context context, KeyStore keyStore) {
        try {
            // Generation runs only when the alias is absent, so an existing pair in the store is
            // reused by later calls.
            if (!keyStore.containsAlias(StringDecoder2.client(new byte[]{}, 6))) {
                int i = Build.VERSION.SDK_INT;
                // Below API 18 nothing is generated, so callers later find no certificate or key.
                if (i >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (i < Build.VERSION_CODES.M) {
                        generateKeyPairApi18(context);
                    } else {
                        generateKeyPairReflective();
                    }
                }
            }
        } catch (Throwable th) {
            // Catching Throwable keeps every generation failure, including a LinkageError from
            // reflection, away from the callers; they only see a missing key afterwards.
            Logger2.error(StringDecoder.client(new byte[]{}, 3), StringDecoder2.client(new byte[]{}, 46), th);
        }
    }

    /**
     * The self-signed certificate is valid from now until one year later and carries serial number
     * 1337. The pair returned by generateKeyPair is not kept; callers read it back from the
     * KeyStore under the alias set on the builder.
     */
    @TargetApi(18)
    private static void generateKeyPairApi18(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        GregorianCalendar gregorianCalendar2 = new GregorianCalendar();
        gregorianCalendar2.add(GregorianCalendar.YEAR, 1);
        KeyPairGeneratorSpec build = new KeyPairGeneratorSpec.Builder(context).setAlias(StringDecoder2.client(new byte[]{}, 39)).setSubject(new X500Principal(StringDecoder.client(new byte[]{}, 51))).setSerialNumber(BigInteger.valueOf(1337)).setStartDate(gregorianCalendar.getTime()).setEndDate(gregorianCalendar2.getTime()).build();
        KeyPairGenerator generator = KeyPairGenerator.getInstance(StringDecoder.client(new byte[]{}, 70), StringDecoder2.client(new byte[]{}, 111));
        generator.initialize(build);
        generator.generateKeyPair();
    }

    // Builds the key spec and generator through reflection
    private static void generateKeyPairReflective() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        // Class.forName throws rather than returning null, so a missing class surfaces as an
        // exception that ensureKeyPair logs.
        Class cls = Class.forName(StringDecoder.client(new byte[]{}, 251));
        if (cls != null) {
            Constructor constructor = cls.getConstructor(String.class, Integer.TYPE);
            Class<?> cls2 = Class.forName(StringDecoder2.client(new byte[]{}, 18));
            int i = cls2.getDeclaredField(StringDecoder2.client(new byte[]{}, 99)).getInt(null);
            // The int argument is the bitwise OR of two static int fields read from cls2, passed
            // with a String to the (String, int) constructor.
            Object newInstance = constructor.newInstance(StringDecoder.client(new byte[]{}, 48), Integer.valueOf(i | cls2.getDeclaredField(StringDecoder.client(new byte[]{}, 58)).getInt(null)));
            // Two builder-style methods are then invoked with String arrays taken from static
            // String fields of cls2, the first with two values and the second with one.
            cls.getMethod(StringDecoder2.client(new byte[]{}, 137), String[].class).invoke(newInstance, new Object[]{new String[]{(String) cls2.getDeclaredField(StringDecoder.client(new byte[]{}, 245)).get(null), (String) cls2.getDeclaredField(StringDecoder2.client(new byte[]{}, 150)).get(null)}});
            cls.getMethod(StringDecoder.client(new byte[]{}, 246), String[].class).invoke(newInstance, new Object[]{new String[]{(String) cls2.getDeclaredField(StringDecoder2.client(new byte[]{}, 154)).get(null)}});
            // A no-argument method builds the spec object that is later passed as the
            // AlgorithmParameterSpec.
            Object invoke = cls.getMethod(StringDecoder2.client(new byte[]{}, 100), new Class[0]).invoke(newInstance, new Object[0]);
            Class<?> cls3 = Class.forName(StringDecoder.client(new byte[]{}, 103));
            if (cls3 != null) {
                // A static (String, String) factory on cls3 supplies the KeyPairGenerator.
                KeyPairGenerator generator = (KeyPairGenerator) cls3.getMethod(StringDecoder.client(new byte[]{}, 96), String.class, String.class).invoke(null, StringDecoder.client(new byte[]{}, 100), StringDecoder.client(new byte[]{}, 179));
                // The generator must be initialised with the built spec before generateKeyPair; as
                // on the API 18 path, the returned pair is not kept.
                cls3.getMethod(StringDecoder2.client(new byte[]{}, 253), AlgorithmParameterSpec.class).invoke(generator, invoke);
                generator.generateKeyPair();
            }
        }
    }
}
