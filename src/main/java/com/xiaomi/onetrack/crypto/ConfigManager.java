/*
 * Supplies a process-wide JSON config, taking it from memory first, then from a copy stored
 * encrypted with the Android keystore, and only then from a network request. The network path
 * makes a random AES key, encrypts it with an RSA public key, posts the result, and decrypts the
 * response's data field with that same AES key. A successful fetch becomes the in-memory copy and
 * is also saved encrypted, along with a timestamp. getServerAddresses is the synchronized entry
 * point: it reads two string values from the config into one shared two-slot array.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.util.ConfigUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.MiscUtil;
import com.xiaomi.onetrack.util.PermissionUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import strings.decoder.runtime.core.impl.StringDecoder;
import strings.decoder.runtime.core.impl.StringDecoder2;

/**
 * Only one instance exists, held by InstanceHolder; the constructor is private.
 */
public class ConfigManager {
    public static final JSONObject EMPTY_JSON = new JSONObject();
    private static final String prefKeyConfig = StringDecoder2.decode(new byte[]{}, 13);
    private static final String prefKeyCache = StringDecoder2.decode(new byte[]{}, 242);
    private static final String prefKeyTime = StringDecoder2.decode(new byte[]{}, 253);
    private static final String prefKeyVersion = StringDecoder.decode(new byte[]{}, 67);
    /**
     * Stays null until a stored or fetched config is loaded; once set, getConfigOrDefault returns
     * it without touching storage or the network.
     */
    private JSONObject cachedConfig = null;
    /**
     * Filled by getServerAddresses; the same array is returned to every caller and is overwritten
     * on each call.
     */
    private String[] serverAddresses = new String[2];
    private Context appContext = AppContext.get();

    private ConfigManager() {}

    /**
     * The JVM creates INSTANCE once, on first use of the holder class.
     */
    public static ConfigManager getInstance() {
        return ConfigManager.InstanceHolder.getInstance();
    }

    /**
     * Logs nothing unless debug logging is on; the first message needs both slots to be non-empty.
     */
    private void logConfigStatus() {
        if (Logger2.debugEnabled) {
            if (!TextUtils.isEmpty(this.serverAddresses[0]) && !TextUtils.isEmpty(this.serverAddresses[1])) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 8), StringDecoder2.decode(new byte[]{}, 186));
            } else {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 38));
            }
        }
    }

    /**
     * A stored copy is cached here, but a fetched one is cached by fetchRemoteConfig itself. If
     * both cache and storage are empty and the fetch fails, the result is null, or EMPTY_JSON when
     * restricted.
     */
    private JSONObject getConfigOrDefault() {
        JSONObject configJson = this.cachedConfig;
        if (configJson == null) {
            configJson = this.loadCachedConfig();
            if (configJson != null) {
                this.cachedConfig = configJson;
            }
        }
        return configJson == null ? this.fetchRemoteConfig() : configJson;
    }

    /**
     * Returns null when nothing is stored or when decryption or JSON parsing throws; the exception
     * is printed, not rethrown.
     */
    private JSONObject loadCachedConfig() {
        JSONObject jsonCachedConfig = null;
        try {
            String jsonUpdate = MiscUtil.getEncryptedConfig();
            if (!TextUtils.isEmpty(jsonUpdate)) {
                String cryptedUpdate = KeyStoreCrypto.decryptWithKeyStore(this.appContext, jsonUpdate);
                jsonCachedConfig = new JSONObject(cryptedUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonCachedConfig;
    }

    /**
     * May block on a network fetch while holding the lock. A null config gives "" in both slots,
     * and optString also gives "" for a missing key.
     */
    public synchronized String[] getServerAddresses() {
        JSONObject config = this.getConfigOrDefault();
        this.serverAddresses[0] = config != null ? config.optString(StringDecoder2.decode(new byte[]{}, 174)) : "";
        this.serverAddresses[1] = config != null ? config.optString(StringDecoder2.decode(new byte[]{}, 32)) : "";
        this.logConfigStatus();
        return this.serverAddresses;
    }

    /**
     * When restricted, returns EMPTY_JSON without making a request and without changing
     * cachedConfig. On any failure, or a response that is rejected, it returns whatever
     * cachedConfig already held.
     */
    public JSONObject fetchRemoteConfig() {
        try {
            if (PermissionUtil.isRestricted(StringDecoder2.decode(new byte[]{}, 16))) {
                return EMPTY_JSON;
            }
            byte[] aesKey = AesCrypto.generateRandomKey();
            // Only the RSA-wrapped form of the AES key leaves the device; the raw key is kept to
            // decrypt the reply.
            byte[] rsaEncrypted = RsaEncryptor.encryptWithPublicKey(aesKey);
            String rsaBase64 = KeyProvider.encode(rsaEncrypted);
            Map<String, String> postData = new HashMap<>();
            postData.put(StringDecoder2.decode(new byte[]{}, 163), rsaBase64);
            String url = ConfigUtil.getInstance().getConfigUrl();
            String responseStr = HttpUtil.submit(url, postData, true);
            if (!TextUtils.isEmpty(responseStr)) {
                JSONObject responseJson = new JSONObject(responseStr);
                // optInt gives 0 when the key is absent, so a reply with no code but with a data
                // object passes the check below.
                int code = responseJson.optInt(StringDecoder2.decode(new byte[]{}, 169));
                JSONObject responseData = responseJson.optJSONObject(StringDecoder2.decode(new byte[]{}, 247));
                if (code == 0 && responseData != null) {
                    String cryptedData = responseData.optString(StringDecoder2.decode(new byte[]{}, 242));
                    String cryptedVersion = responseData.optString(StringDecoder2.decode(new byte[]{}, 65));
                    if (!TextUtils.isEmpty(cryptedData) && !TextUtils.isEmpty(cryptedVersion)) {
                        // Decodes the text, decrypts it with the local AES key, then re-encodes
                        // the plain bytes with KeyProvider.encode, so the stored value is encoded
                        // text, not raw bytes.
                        byte[] urlSafeBytes = KeyProvider.decode(cryptedData);
                        byte[] updateBytes = AesCrypto.decrypt(urlSafeBytes, aesKey);
                        String updateStr = KeyProvider.encode(updateBytes);
                        JSONObject updateJson = new JSONObject();
                        updateJson.put(StringDecoder2.decode(new byte[]{}, 53), updateStr);
                        updateJson.put(StringDecoder.decode(new byte[]{}, 247), cryptedVersion);
                        // Memory is updated before storage, so if keystore encryption throws, the
                        // new config stays in memory but is neither saved nor time-stamped.
                        this.cachedConfig = updateJson;
                        String encryptedJson = KeyStoreCrypto.encryptWithKeyStore(this.appContext, updateJson.toString());
                        MiscUtil.setEncryptedConfig(encryptedJson);
                        // Stored in epoch milliseconds.
                        MiscUtil.setConfigUpdateTime(System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 4) + e.toString());
        }
        return this.cachedConfig;
    }

    public static final class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        private InstanceHolder() {
        }

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }
}
