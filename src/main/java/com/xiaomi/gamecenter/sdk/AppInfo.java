/*
 * Gathers identifiers and environment facts into public static fields, which stay at their
 * defaults until init runs. init first starts a background OAID fetch if none is set, records the
 * start time and the network type, and then loads or creates a stored id. It derives hash, Base64
 * and digest forms of that id, plus a second stored id, and finally records the system-app flag
 * and the host's version code. Both stored ids are random UUIDs kept in a private
 * SharedPreferences file, so they stay the same across launches while that file survives. Every
 * method other than the constructor and getFallbackLabel first calls PatchProxy; if the returned
 * result reports isSupported, that result replaces the method's own work.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.log.Base64Encoder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.HashUtils;
import com.xiaomi.gamecenter.sdk.utils.MD5;
import com.xiaomi.gamecenter.sdk.utils.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class AppInfo {
    /**
     * Passed to every proxy call below. Each call also passes its own fixed index, which tells the
     * methods apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by init to the UUID stored under one preference key. It stays empty until init runs, or
     * if that step throws.
     */
    public static String appId = "";
    public static String appKeyEncoded = "";
    /**
     * init assigns this the same string as appKeyEncoded.
     */
    public static String appKeyEncodedAlias = "";
    public static String appIdMd5 = "";
    public static String appIdSha1 = "";
    /**
     * A second UUID from the same preferences file under another key; it is created only when
     * appId is non-empty.
     */
    public static String installId = "";
    public static String networkType = "";
    public static String fallbackLabel = StringDecoder.decode(new byte[]{}, 124);
    public static String targetPackageName = StringDecoder2.decode(new byte[]{}, 188);
    /**
     * Filled outside this class. init starts OaidFetchTask only while this is null or empty.
     */
    public static String oaid;
    public static int appVersionCode = 0;
    public static String sdkStartTime;
    /**
     * Reflects a fixed package looked up by isSystemApp, not the host app.
     */
    public static boolean systemAppFlag;
    public static String appIdHash;
    /**
     * Process-wide cache for getChannelId. Once it is non-empty it is never loaded again.
     */
    private static String channelId;

    protected AppInfo() {
    }

    public static void init(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17, new Class[]{Context.class}, Void.TYPE);
        if (proxy.isSupported)
            return;
        if (TextUtils.isEmpty(oaid)) {
            // Runs on the shared executor, so oaid may still be empty when init returns.
            AppExecutors.getInstance().getExecutor().execute(new OaidFetchTask(context));
        }
        sdkStartTime = TimeUtils.getCurrentTime();
        networkType = getNetworkType(context);
        // Any Throwable in this block is swallowed. Fields already assigned keep their new values,
        // and the steps after the block still run.
        try {
            appId = getAppId(context);
            // Derived values are computed only for a non-empty id; otherwise they keep whatever
            // they held before.
            if (!TextUtils.isEmpty(appId)) {
                appIdHash = buildKeyHash(appId);
                appKeyEncoded = encodeKey(appId);
                appKeyEncodedAlias = appKeyEncoded;
                appIdMd5 = md5Hex(appId);
                appIdSha1 = hashValue(appId);
                installId = getInstallId(context);
            }
        } catch (Throwable t) {
        }
        systemAppFlag = isSystemApp(context);
        // Uses the host's own package, unlike getTargetVersionCode, which uses targetPackageName.
        appVersionCode = getVersionCode(context, context.getPackageName());
    }

    public static String getVersionName(Context context, String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 27, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Flags of 0 are enough to read versionName. The result is null when the package is
        // missing or the lookup throws.
        PackageInfo pkgInfo = getPackageInfo(context, packageName, 0);
        if (pkgInfo != null)
            return pkgInfo.versionName;
        else
            return null;
    }

    public static int getTargetVersionCode(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported)
            return (Integer) proxy.result;
        // Returns 0 when the target package is not installed.
        return getVersionCode(context, targetPackageName);
    }

    public static int getVersionCode(Context context, String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 20, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (proxy.isSupported)
            return (Integer) proxy.result;

        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo = null;
        // A NameNotFoundException leaves pkgInfo null, which makes the method return 0 below.
        try {
            // 获取指定包名的pkginfo对象
            pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (pkgInfo != null) {
            // 获取对应包名的版本号
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and later the long code carries versionCodeMajor in its high 32 bits,
                // and the int cast keeps only the low 32 bits.
                return (int) pkgInfo.getLongVersionCode();
            } else {
                return pkgInfo.versionCode;
            }
        } else {
            return 0;
        }
    }

    public static String md5Hex(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 22, new Class[]{String.class}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;
        return MD5.fromString(text);
    }

    public static String hashValue(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 23, new Class[]{String.class}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;
        return HashUtils.hash(text);
    }

    private static String encodeKey(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 21, new Class[]{String.class}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;
        return Base64Encoder.encode(text);
    }

    public static String buildKeyHash(String s) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 18, new Class[]{String.class}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;

        try {
            // If encoding fails, the error is ignored and s keeps its raw value.
            if (!TextUtils.isEmpty(s)) {
                s = Base64Encoder.encode(s);
            }
        } catch (Exception e) {
        }
        // This is the encoder's output for an empty input. It is appended after a separator only
        // when that output is non-empty; otherwise only s is hashed.
        String control = Base64Encoder.encode("");
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(s)) {
            sb.append(s);
        }
        if (!TextUtils.isEmpty(control)) {
            sb.append(StringDecoder2.decode(new byte[]{}, 168));
            sb.append(control);
        }
        String result = null;
        try {
            // Takes the MD5 of the joined string's bytes in a named charset. If the charset is
            // unsupported, the stack trace is printed and null is returned.
            result = MD5.fromBytes(sb.toString().getBytes(StringDecoder2.decode(new byte[]{}, 190)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String getInstallId(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30, new Class[]{Context.class}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;
        // Same preferences file as getAppId but a different key, so the two ids are independent
        // UUIDs.
        return getOrCreatePrefId(context, StringDecoder.decode(new byte[]{}, 35));
    }

    private static String getAppId(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31, new Class[]{Context.class}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;
        // The value is a random UUID created on first use and reused afterwards, not something
        // read from the package.
        return getOrCreatePrefId(context, StringDecoder.decode(new byte[]{}, 145));
    }

    public static String getChannelId(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33, new Class[]{Context.class}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;
        // Lookup order is the cached field, then the stored preference, then ChannelUtil, then a
        // fixed default.
        if (TextUtils.isEmpty(channelId)) {
            channelId = ChannelPreference.getString(context, StringDecoder2.decode(new byte[]{}, 208));
            if (TextUtils.isEmpty(channelId)) {
                channelId = ChannelUtil.readChannelId(context);
                // Stores ChannelUtil's result even when it is empty. The default set below
                // therefore lives only in memory, and a new process repeats the ChannelUtil read.
                ChannelPreference.putString(context, StringDecoder2.decode(new byte[]{}, 243), channelId);
                if (TextUtils.isEmpty(channelId)) {
                    channelId = StringDecoder2.decode(new byte[]{}, 26);
                }
            }
        }
        return channelId;
    }

    public static String getNetworkType(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34, new Class[]{Context.class}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;
        // Stays empty when there is no connected active network, or when it is neither Wi-Fi nor
        // mobile.
        String nwType = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 111));
        NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                nwType = StringDecoder.decode(new byte[]{}, 16);
            } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subtypeName = mNetworkInfo.getSubtypeName();
                // Logs the raw subtype name at error level on every mobile lookup.
                Logger.e(StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 185) + subtypeName);
                // Known radio subtypes fall into three groups, each returning its own label, with
                // LTE on its own.
                switch (mNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return nwType = StringDecoder2.decode(new byte[]{}, 211);

                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_UMTS: // 3G网络
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return nwType = StringDecoder.decode(new byte[]{}, 41);
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return nwType = StringDecoder.decode(new byte[]{}, 105);
                    default:
                        // For unlisted subtypes, three names matched ignoring case map to one more
                        // label. Any other subtype name is returned unchanged.
                        if (subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 228)) ||
                                subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 242)) ||
                                subtypeName.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 33))) {
                            return nwType = StringDecoder2.decode(new byte[]{}, 191);
                        } else {
                            return nwType = subtypeName;
                        }
                }
            }
        }
        return nwType;
    }

    // 获取当前app的版本号
    private static int getAppVersionCode(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported)
            return (Integer) proxy.result;

        PackageManager packageManager = context.getPackageManager();
        try {
            // Reads the int versionCode field directly and returns 0 if the host package is not
            // found.
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return 0;
    }

    // 获取当前包名的versionName
    private static String getVersionNameOrEmpty(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Returns an empty string on failure, whereas getAppVersionName returns null in the
            // same case.
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    public static String getAppVersionName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns null when the host package cannot be looked up.
        return getVersionName(context, context.getPackageName());
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName, flags}, null, changeQuickRedirect, true, 28, new Class[]{Context.class, String.class, Integer.TYPE}, PackageInfo.class);
        if (proxy.isSupported) {
            return (PackageInfo) proxy.result;
        }

        PackageInfo pkgInfo = null;
        try {
            // Any exception, not only NameNotFoundException, results in null.
            pkgInfo = context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
        }
        return pkgInfo;
    }

    public static boolean isSystemApp(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        boolean isSysApp = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Looks up a fixed package named by a decoded constant rather than the caller. The
            // result is false when that package is absent.
            PackageInfo packageInfo = packageManager.getPackageInfo(StringDecoder.decode(new byte[]{}, 13), 0);
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                isSysApp = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return isSysApp;
    }

    private static String getOrCreatePrefId(Context context, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 32, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // 获取指定名称的preference对象
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 141), Context.MODE_PRIVATE);
        // A null or an empty stored value both lead to a new UUID being written.
        String value = preferences.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            // UUID，包含数字和字母
            value = String.valueOf(UUID.randomUUID());
            // 获取调用的编辑器
            SharedPreferences.Editor editor = preferences.edit();
            // value就是一个uuid字符串
            editor.putString(key, value);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so later reads in this process see the new id.
            editor.apply();
        }
        return value;
    }

    private static String getFallbackLabel(Context context) {
        // Ignores context and returns the same decoded constant every time.
        return StringDecoder2.decode(new byte[]{}, 171);
    }
}
