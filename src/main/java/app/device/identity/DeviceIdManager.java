/*
 * Produces and caches one identifier per device. getDeviceId reads a stored value from MMKV, and
 * once the ad manager is initialized and no value is found, it retries through storeDeviceId after
 * a 1500 ms delay. storeDeviceId turns a supplied identifier into a name-based UUID, or falls back
 * to initDeviceId, which walks a chain of hardware and system sources. The singleton holds shared
 * mutable state: deviceId, rawId, the time of the first empty read and a failure counter.
 * getEncodedDeviceId encodes rawId, loading it from MMKV when it is not already in memory.
 */
package app.device.identity;

import android.os.Build;
import android.text.TextUtils;

import com.deviceinfo.DeviceInfo;

import java.util.UUID;
import java.util.regex.Pattern;

import app.config.loader.ByteCodec;
import app.config.loader.DebugLog;
import app.config.loader.MmkvStore;
import app.ads.bridge.AdManager;
import app.protect.strings.codec.impl.StringCipher;
import app.protect.strings.codec.impl.StringDecoder;

public class DeviceIdManager {
    public static DeviceIdManager instance;
    public String deviceId;
    /**
     * Milliseconds of the first empty read after initialization; zero means no read has been
     * recorded yet.
     */
    public long lastCheckTime;
    public String rawId;
    /**
     * Once positive, storeDeviceId goes ahead even when it is given an empty identifier.
     */
    public int failureCount;

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static DeviceIdManager getInstance() {
        if (instance == null) {
            instance = new DeviceIdManager();
        }
        return instance;
    }

    public void setDeviceId(String str) {
        // Passes false, so an unusable id only triggers the fallback chain when AdManager reports
        // a last activity.
        storeDeviceId(str, false);
    }

    public String getDeviceId() {
        this.deviceId = MmkvStore.getString(StringCipher.decode(new byte[]{}, 88), "");
        if (TextUtils.isEmpty(this.deviceId) && AdManager.getInstance().isInitialized()) {
            long j = this.lastCheckTime;
            long currentTimeMillis = System.currentTimeMillis();
            // The first call only records the time; later calls past 1500 ms force a new lookup
            if (j == 0) {
                this.lastCheckTime = currentTimeMillis;
            } else if (currentTimeMillis - j > 1500) {
                this.failureCount++;
                storeDeviceId(DeviceInfo.getPersistedIdentifier(), true);
            }
        }
        return this.deviceId;
    }

    public void storeDeviceId(String str, boolean z) {
        // A usable stored id makes the whole method a no-op, so an id that is already persisted
        // stays stable.
        this.deviceId = MmkvStore.getString(StringCipher.decode(new byte[]{}, 2), "");
        if (!isUsableId(this.deviceId)) {
            // With no failures yet and an empty str, nothing is stored; failureCount is
            // incremented instead, so the next call gets past this check.
            if (this.failureCount > 0 || !TextUtils.isEmpty(str)) {
                DebugLog.logDebugMessage(StringCipher.decode(new byte[]{}, 148), (StringCipher.decode(new byte[]{}, 94) + str));
                if (isUsableId(str)) {
                    this.rawId = StringCipher.decode(new byte[]{}, 233);
                    // nameUUIDFromBytes yields an MD5-based version 3 UUID, so the same input
                    // string always maps to the same id; getBytes uses the platform default
                    // charset.
                    this.deviceId = UUID.nameUUIDFromBytes(str.getBytes()).toString();
                    MmkvStore.getMMKV().putString(StringCipher.decode(new byte[]{}, 180), this.deviceId);
                    MmkvStore.getMMKV().putString(StringCipher.decode(new byte[]{}, 112), this.rawId);
                } else if (AdManager.getInstance().getLastActivity() != null || z) {
                    initDeviceId();
                }
                return;
            }
            this.failureCount++;
        }
    }

    // Tries each device-derived source in turn until one yields a usable id, then persists it
    public final void initDeviceId() {
        String ansId;
        // Below API 26, the unique id joined with the hardware string is the first source tried.
        if (Build.VERSION.SDK_INT < 26) {
            ansId = DeviceInfo.getUniqueId() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(ansId)) {
                this.rawId = DeviceInfo.getHardware() + StringDecoder.decode(new byte[]{}, 3);
                this.deviceId = UUID.nameUUIDFromBytes(ansId.getBytes()).toString();
            }
            DebugLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 210), (StringCipher.decode(new byte[]{}, 127) + ansId));
        }
        // Each later step runs only while deviceId is still unusable; rawId pairs the source
        // value, or hardware, with a decoded tag.
        if (!isUsableId(this.deviceId)) {
            ansId = DeviceInfo.getStoredDeviceId();
            if (!TextUtils.isEmpty(ansId)) {
                this.rawId = ansId + StringCipher.decode(new byte[]{}, 202);
                this.deviceId = UUID.nameUUIDFromBytes(ansId.getBytes()).toString();
            }
            DebugLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 2), (StringDecoder.decode(new byte[]{}, 120) + ansId));
        }
        if (!isUsableId(this.deviceId)) {
            ansId = DeviceInfo.getOrCreateUuid();
            if (!TextUtils.isEmpty(ansId)) {
                this.rawId = ansId + StringCipher.decode(new byte[]{}, 211);
                this.deviceId = UUID.nameUUIDFromBytes(ansId.getBytes()).toString();
            }
            DebugLog.logDebugMessage(StringCipher.decode(new byte[]{}, 69), (StringCipher.decode(new byte[]{}, 166) + ansId));
        }
        if (!isUsableId(this.deviceId)) {
            ansId = DeviceInfo.getBrand();
            // The system-property source is tried only when the lowercased brand equals one of the
            // two decoded values.
            if (!(TextUtils.isEmpty(ansId) || (!ansId.toLowerCase().equals(StringDecoder.decode(new byte[]{}, 193)) && !ansId.toLowerCase().equals(StringDecoder.decode(new byte[]{}, 77))))) {
                ansId = DeviceInfo.getSystemProperty("") + DeviceInfo.getHardware();
                if (!TextUtils.isEmpty(ansId)) {
                    this.rawId = DeviceInfo.getHardware() + StringDecoder.decode(new byte[]{}, 127);
                    this.deviceId = UUID.nameUUIDFromBytes(ansId.getBytes()).toString();
                }
                DebugLog.logDebugMessage(StringCipher.decode(new byte[]{}, 152), (StringDecoder.decode(new byte[]{}, 104) + ansId));
            }
        }
        if (!isUsableId(this.deviceId) && Build.VERSION.SDK_INT >= 26) {
            ansId = DeviceInfo.getSerialNumber();
            // An empty serial, or one equal to the decoded value, skips this step.
            if (!(TextUtils.isEmpty(ansId) || ansId.equals(StringDecoder.decode(new byte[]{}, 249)))) {
                ansId = DeviceInfo.getSerialNumber() + DeviceInfo.getBuildId();
                if (!TextUtils.isEmpty(ansId)) {
                    this.rawId = DeviceInfo.getBuildId() + StringCipher.decode(new byte[]{}, 12);
                    this.deviceId = UUID.nameUUIDFromBytes(ansId.getBytes()).toString();
                }
                DebugLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 68), (StringDecoder.decode(new byte[]{}, 120) + ansId));
            }
        }
        if (!isUsableId(this.deviceId)) {
            ansId = DeviceInfo.getBootTime() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(ansId)) {
                this.rawId = DeviceInfo.getHardware() + StringCipher.decode(new byte[]{}, 195);
                this.deviceId = UUID.nameUUIDFromBytes(ansId.getBytes()).toString();
            }
            DebugLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 141), (StringCipher.decode(new byte[]{}, 187) + ansId));
        }
        if (!isUsableId(this.deviceId)) {
            DebugLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 73));
            // Last resort: a fixed decoded value is used when every source has failed.
            this.deviceId = StringDecoder.decode(new byte[]{}, 202);
        }
        // An id equal to the decoded value is kept only in memory and is not written to MMKV.
        if (!this.deviceId.equals(StringCipher.decode(new byte[]{}, 231))) {
            MmkvStore.getMMKV().putString(StringCipher.decode(new byte[]{}, 101), this.deviceId);
            MmkvStore.getMMKV().putString(StringCipher.decode(new byte[]{}, 201), this.rawId);
        }
    }

    public String getEncodedDeviceId() {
        // The rawId held in memory is preferred; otherwise it comes from MMKV, and then from a
        // decoded default.
        if (TextUtils.isEmpty(this.rawId)) {
            this.rawId = MmkvStore.getMMKV().getString(StringCipher.decode(new byte[]{}, 237), "");
            if (TextUtils.isEmpty(this.rawId)) {
                this.rawId = StringDecoder.decode(new byte[]{}, 26);
            }
        }
        String encode = ByteCodec.encode(this.rawId.getBytes());
        DebugLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 232), (StringDecoder.decode(new byte[]{}, 8) + encode));
        return encode;
    }

    // An id is usable when it is non-empty and does not match the decoded pattern
    public boolean isUsableId(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // true ^ x is !x. matches() needs the whole string to match, so an id that only partly
        // matches still counts as usable.
        return true ^ Pattern.compile(StringCipher.decode(new byte[]{}, 118)).matcher(str).matches();
    }
}
