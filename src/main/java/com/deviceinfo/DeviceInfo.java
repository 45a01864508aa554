/*
 * Static helpers; each one that needs a Context takes it from AdManager's instance, so that
 * instance must already hold a context. Several readers catch failures and return "" instead of
 * throwing. getStoredSerial and getOrCreateUuid read the key-value store first, fall back to the
 * device or a fresh UUID, and write the value back. The battery readers ask for the sticky battery
 * broadcast again on every call.
 */
package com.deviceinfo;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.ads.bridge.AdManager;
import app.config.loader.HashUtil;
import app.config.loader.MmkvStore;
import app.device.identity.DeviceIdManager;

// Device and app facts, read from the device's own APIs. Values that must stay the same
// across launches (created UUID, serial) are kept in the app's key-value store.
public class DeviceInfo {
    public static final String KEY_UUID = "device_uuid";
    public static final String KEY_SERIAL = "device_serial";
    public static final String KEY_DEBUG = "debug_mode";

    public static Context context() {
        return AdManager.getInstance().getContext();
    }

    public static long elapsedRealtimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Wall-clock time minus the time since boot gives the boot moment in epoch milliseconds; for
     * example, now 1,000,000 with 400,000 ms since boot gives 600,000.
     */
    public static long getBootTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    // Joins a base address and its path.
    public static String encodeWithKeys(String base, String path) {
        return base + path;
    }

    /**
     * Builds a new SimpleDateFormat on each call, in the default locale; an invalid pattern throws
     * from its constructor to the caller.
     */
    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * Returns "" for a null map or for a missing or null value, otherwise the value's string form,
     * so a stored Integer 5 gives "5".
     */
    public static String getMapValue(Map<String, ?> map, String key) {
        if (map == null || map.get(key) == null) {
            return "";
        }
        return String.valueOf(map.get(key));
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    /**
     * SystemProperties is not public API, so it is reached by reflection; any failure gives "",
     * and "" is also the default passed for an unset key.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * From API 26 Build.getSerial needs a phone-state permission and throws SecurityException
     * without it; the catch turns that into "". Older versions read the Build.SERIAL field.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                return Build.getSerial();
            }
            return Build.SERIAL;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A stored serial wins. Otherwise the live one is read and saved only when it is non-empty and
     * not Build.UNKNOWN, so an unknown result is still returned but is read again on the next
     * call.
     */
    public static String getStoredSerial() {
        String serial = MmkvStore.getString(KEY_SERIAL, "");
        if (TextUtils.isEmpty(serial)) {
            serial = getSerialNumber();
            if (!TextUtils.isEmpty(serial) && !Build.UNKNOWN.equals(serial)) {
                MmkvStore.putString(KEY_SERIAL, serial);
            }
        }
        return serial;
    }

    // The phone's IMEI where the app may still read it (before Android 10), else "".
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUniqueId() {
        // A missing permission, a null telephony service or any other Throwable gives "" rather
        // than an exception.
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    // The id that Android stores for the app and device (ANDROID_ID).
    @SuppressLint("HardwareIds")
    public static String getStoredDeviceId() {
        // The settings lookup can return null; it is mapped to "" so this method never returns
        // null.
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String loadStoredDeviceId() {
        return getStoredDeviceId();
    }

    // The app's own UUID once made, else "".
    public static String getPersistedIdentifier() {
        return MmkvStore.getString(KEY_UUID, "");
    }

    /**
     * The first call makes and saves a random UUID; later calls return the saved one, so the value
     * stays the same until the store is cleared.
     */
    public static String getOrCreateUuid() {
        String uuid = getPersistedIdentifier();
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            MmkvStore.putString(KEY_UUID, uuid);
        }
        return uuid;
    }

    public static String getDeviceUniqueId() {
        return DeviceIdManager.getInstance().getDeviceId();
    }

    /**
     * Hashes the device id, brand and model joined in that order; a change to any part, or to the
     * order, changes the result.
     */
    public static String getDeviceHash() {
        return HashUtil.hash(getDeviceUniqueId() + getBrand() + Build.MODEL);
    }

    public static String getStoredString() {
        return DeviceIdManager.getInstance().getEncodedDeviceId();
    }

    // 1 when the debug mode has been switched on.
    public static int getStoredInt() {
        return MmkvStore.getInt(KEY_DEBUG, 0);
    }

    /**
     * From API 28 the framework gives the name directly. Before that, the running processes are
     * scanned for this pid, and the package name is the fallback when the list is null or holds no
     * match.
     */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context().getPackageName();
    }

    /**
     * The package manager returns null when no installer is recorded, as for an app installed by
     * hand; that becomes "".
     */
    public static String getInstallerInfo() {
        String installer = context().getPackageManager().getInstallerPackageName(context().getPackageName());
        return installer == null ? "" : installer;
    }

    // MD5 of the app's first signing certificate, in hex.
    @SuppressWarnings("deprecation")
    public static String getAppSignature() {
        try {
            // GET_SIGNATURES still fills info.signatures; an empty or missing array gives ""
            // instead of an index error.
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            return HashUtil.md5(info.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getWifiSsid() {
        try {
            WifiManager wm = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            // Android wraps a UTF-8 SSID in double quotes, so every quote is stripped; a null info
            // or SSID, or any exception, gives "".
            return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static int getMusicVolume() {
        AudioManager am = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Passing a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent without
     * registering anything; the result can be null.
     */
    public static Intent batteryStatus() {
        return context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    // BatteryManager.BATTERY_STATUS_* (2 charging, 3 discharging, 5 full ...), 1 when unknown.
    public static int getBatteryChargeState() {
        Intent status = batteryStatus();
        return status == null ? BatteryManager.BATTERY_STATUS_UNKNOWN
                : status.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
    }

    // Percent, or -1 when unknown.
    public static int getBatteryLevel() {
        Intent status = batteryStatus();
        if (status == null) {
            return -1;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer division turns the level into a percent, for example level 45 of scale 50 gives
        // 90; a negative level or a scale of 0 or less gives -1 instead of dividing by zero.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }
}
