/*
 * Collects device identifiers and traits for analytics: IMEIs, MEID, serial number, subscriber
 * IDs, OAID, GAID, ROM name, device category, screen size and storage sizes, reaching many system
 * classes by name through reflection resolved once in the static initializer. Most public getters
 * follow one pattern: return a non-empty cached static field, otherwise run a loader, cache a
 * non-empty result and return "" on failure. The hashed getters wrap the raw getters, so they
 * share the raw caches. IMEI loading runs through loadImeis, which tries a reflected service list,
 * then per-slot TelephonyManager calls, and sorts the result. GAID is read by binding a service
 * and sending raw Binder transactions through the nested GAIDClient types.
 */
package com.xiaomi.onetrack.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.xiaomi.onetrack.crypto.HashUtils;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.util.oaid.OaidProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import strings.hidden.u8975u77d8u77d8u7e92u8975;
import strings.hidden.u8975u8975u8975u8975u77d8;

public class DeviceUtil {
    /**
     * Upper bound, inclusive, on subscriber ID length in isValidSubscriberId; IMEI checks use
     * IMEI_LENGTH instead.
     */
    public static final int IMEI_MAX_LENGTH = 15;
    /**
     * Lower bound, inclusive, on subscriber ID length, so a valid subscriber ID has 6 to 15
     * characters.
     */
    public static final int MIN_ID_LENGTH = 6;
    /**
     * Assigned only at the end of the static initializer, after all reflective lookups have run.
     */
    private static final String DEFAULT_VALUE;
    /**
     * isValidImei requires exactly this length, so a 14- or 16-character value is rejected.
     */
    private static final int IMEI_LENGTH = 15;
    /**
     * isValidMeid requires exactly this length, one less than an IMEI.
     */
    private static final int MEID_LENGTH = 14;

    /**
     * Set in the static initializer to a static method taking one String. It stays null if the
     * lookup fails, and readSystemProperty then returns null for every key.
     */
    private static Method systemPropertyMethod;
    /**
     * Receiver object returned by a static no-argument factory in the static initializer;
     * imeiListMethod, imeiListMethodB and imeiBySlotMethodB are all invoked on it.
     */
    private static Object deviceIdService;
    /**
     * No-argument list accessor on deviceIdService, used by readImeisFromService; readMeidList
     * uses the B variant below.
     */
    private static Method imeiListMethod;
    private static Method imeiListMethodB;
    /**
     * imeiBySlotMethod is invoked on a TelephonyManager with a slot index and is resolved only on
     * API 21+. imeiBySlotMethodB is invoked on deviceIdService by readSubIdsLegacy.
     */
    private static Method imeiBySlotMethod;
    private static Method imeiBySlotMethodB;

    /**
     * Written only by loadImeis after sorting, so imei1 holds the lexicographically smallest IMEI
     * and imei2 the next one. volatile makes the fast-path reads in the getters see values written
     * on another thread.
     */
    private static volatile String imei1;
    private static volatile String imei2;
    /**
     * Cache filled only by readMeidList, with the smallest valid MEID or the single
     * TelephonyManager value.
     */
    private static String meid;
    /**
     * Cleared by clearGaidCache so the next getGaid call asks the service again.
     */
    private static String gaid;
    /**
     * Set true after the first load attempt made with permission, even when nothing was found.
     * After that, loadImeis rebuilds its list from imei1 and imei2 and queries no source again.
     */
    private static volatile boolean imeiLoaded;
    /**
     * Written by both getSerialNumber and readSerial, so a direct readSerial call also fills this
     * cache.
     */
    private static String serialNumber;

    /**
     * Holds whatever non-empty value RomHelper.getRomName returns; getMiuiVersion is its only
     * writer.
     */
    private static String miuiVersion;
    /**
     * Cached only for the first two outcomes of getDeviceCategory; the third value is returned
     * without being stored.
     */
    private static String deviceCategory;
    /**
     * null means not yet computed; after the first isSignatureValid call it holds the boxed
     * result.
     */
    private static Boolean signatureValid;
    private static String oaidCache;

    /**
     * Suffix C marks caches of HashUtils.digestHex, E of digestHexTertiary and D of
     * digestHexSecondary. Each is filled on first success and is never cleared.
     */
    private static String imei1HashC;

    private static String imei1HashE;
    private static String imei1HashD;

    /**
     * Same C/E/D scheme for imei2 and meid. Each cache stays empty, and is retried on the next
     * call, while its raw value is empty.
     */
    private static String imei2HashC;
    private static String imei2HashE;
    private static String imei2HashD;
    private static String meidHashC;
    private static String meidHashE;
    private static String meidHashD;

    /**
     * Serial hash caches; E uses digestHexTertiary and C uses digestHex, over getSerialNumber.
     */
    private static String serialHashE;
    private static String serialHashC;

    static {
        // Each group of lookups has its own try, so a failure in one group leaves only that
        // group's fields null and the later groups are still attempted.
        try {
            final Class<?> systemPropertiesClass = Class.forName(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 235));
            // Resolved as a static method with a single String parameter; readSystemProperty
            // invokes it with a null receiver.
            systemPropertyMethod = systemPropertiesClass.getMethod(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 235), String.class);
        } catch (Throwable e) {
            Logger2.error(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 231), u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 165) + e.getMessage());
        }

        // The fields in this block are assigned in order. If a getMethod throws, the fields after
        // it stay null: a failed imeiListMethodB lookup also leaves imeiBySlotMethodB null, while
        // deviceIdService and imeiListMethod keep their values.
        try {
            final Class<?> service = Class.forName(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 91));
            // invoke(null) calls the static factory; its return value becomes the receiver for the
            // reflected methods below.
            deviceIdService = service.getMethod(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 120)).invoke(null);
            imeiListMethod = service.getMethod(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 4));
            imeiListMethodB = service.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{98, 103, 116, 47, 77, 108, 99, 43, 87, 104, 90, 47, 68, 72, 103, 61, 10}, 9));
            imeiBySlotMethodB = service.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 43), new Class[]{int.class});
        } catch (Throwable e) {
            Logger2.error(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 89), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 139) + e.getMessage());
        }

        try {
            // Resolved only on API 21+, matching loadImeis, which calls readImeisBySlot only at
            // that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imeiBySlotMethod = Class.forName(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 3))
                        .getMethod(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 226), int.class);
            }
        } catch (Throwable e) {
            Logger2.error(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 56), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 72) + e.getMessage());
        }

        // A static final field must be definitely assigned once in the initializer; it is placed
        // after all the try blocks so none of their failures can skip it.
        DEFAULT_VALUE = u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 255);
    }
    /**
     * Calls readMeidList only for its side effect of setting meid and ignores the returned list.
     * Returns "" when no MEID is found, so callers never receive null.
     */
    private static String getMeid(Context context) {
        if (!TextUtils.isEmpty(meid)) {
            return meid;
        }

        readMeidList(context);

        if (!TextUtils.isEmpty(meid)) {
            return meid;
        } else {
            return "";
        }
    }

    /**
     * 通过卡槽获得 IMEI 列表
     *
     * @return 该方法调用失败时返回 null
     */
    private static List<String> readImeisBySlot(Context context) {
        // Returns null when imeiBySlotMethod was not resolved or an invocation throws. It returns
        // an empty list when no slot yields a valid IMEI, which loadImeis then treats like a
        // failure.
        if (imeiBySlotMethod != null) {
            try {
                List<String> imeiList = new ArrayList<>();

                TelephonyManager tm =
                        (TelephonyManager) context.getSystemService(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 85));

                // The method is invoked on the system TelephonyManager with slot 0; slotTwoImei
                // holds the slot-0 value here and is reused for slot 1 below.
                String slotTwoImei = (String) imeiBySlotMethod.invoke(tm, 0);
                if (isValidImei(slotTwoImei)) {
                    imeiList.add(slotTwoImei);
                }

                // Slot 1 is queried only when isEmulatorDevice returns true, so on other devices
                // the list has at most one entry and imei2 stays empty.
                if (isEmulatorDevice()) {
                    slotTwoImei = (String) imeiBySlotMethod.invoke(tm, 1);
                    if (isValidImei(slotTwoImei)) {
                        imeiList.add(slotTwoImei);
                    }
                }

                return imeiList;
            } catch (Exception e) {
                Logger2.debug(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 236), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 208) + e.getMessage());
            }
        }

        return null;
    }
    private static final String PLACEHOLDER_A = null;
    private static final String PLACEHOLDER_B = null;

    /**
     * Returns false at once on API 21+ without reading properties. Below that it returns true when
     * Build.DEVICE, a platform property or Build.MODEL equals one of several fixed values, and a
     * true result makes readImeisFromService skip the service list.
     */
    private static boolean isLegacyRomDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        final String device = Build.DEVICE;
        final String platform = readSystemProperty(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 66));
        // && binds tighter than ||, so the third alternative needs both the device match and a
        // second property value. Each comparison is called on the constant, so a null property
        // value simply gives false.
        if (u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 182).equals(device)
                || u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 76).equals(device)
                || u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 34).equals(device) && u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 137).equals(readSystemProperty(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 202)))
                || u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 223).equals(platform)
                || u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 90).equals(platform)
                || u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 62).equals(platform)
                || u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 151).equals(platform)
                || u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 229).equals(Build.MODEL)
                ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return A list of IMEI's, where the size of the list is 0, 1, or 2, or null on failure.
     */
    @SuppressLint("MissingPermission")
    private static List<String> readImeisFallback(Context context) {
        // Pre-API-21 path of loadImeis. It loads a class by name and calls its static factories to
        // get TelephonyManager instances, then reads getDeviceId from each. Any Throwable,
        // including a missing method or a null manager, gives null rather than a partial list.
        try {
            List<String> imeiList = new ArrayList<>();

            final Class<?> telephonyManagerClass = Class.forName(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 136));
            if (isEmulatorDevice()) {
                // On devices that isEmulatorDevice flags, a static factory taking a slot index is
                // called with 0 and then 1, so both slots are read before either is validated.
                final TelephonyManager _imei1TelephonyManager = (TelephonyManager) telephonyManagerClass.getMethod(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 169), int.class).invoke(null, 0);
                final String imei1 = _imei1TelephonyManager.getDeviceId();

                final TelephonyManager _imei2TelephonyManager = (TelephonyManager) telephonyManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 120), int.class).invoke(null, 1);
                final String imei2 = _imei2TelephonyManager.getDeviceId();

                // The slots are checked separately: an invalid slot 0 with a valid slot 1 gives a
                // one-element list holding the slot-1 IMEI.
                if (isValidImei(imei1)) {
                    imeiList.add(imei1);
                }

                if (isValidImei(imei2)) {
                    imeiList.add(imei2);
                }
            } else {
                // Otherwise a no-argument static factory supplies one manager, so the list has at
                // most one entry.
                final TelephonyManager telephonyManager = (TelephonyManager) telephonyManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 184)).invoke(null);
                final String imei = telephonyManager.getDeviceId();

                if (isValidImei(imei)) {
                    imeiList.add(imei);
                }
            }
            return imeiList;
        } catch (Throwable e) {
            Logger2.debug(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 118), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 223) + e.getMessage());
        }

        return null;
    }

    /**
     * 获取meid列表
     */
    @SuppressLint("MissingPermission")
    private static List<String> readMeidList(Context context) {
        // Without device-ID permission it returns null and leaves the meid cache untouched.
        // Otherwise the service list is tried first and the TelephonyManager is used second.
        if (PhoneStatePermission.canReadDeviceId(context)) {
            if (imeiListMethodB != null) {
                try {
                    final List<String> meidList =
                            (List<String>) imeiListMethodB.invoke(deviceIdService);

                    // The service list is used only when it is non-empty and every entry is
                    // exactly 14 characters and does not match the rejection pattern; one bad
                    // entry sends control to the TelephonyManager path.
                    if (meidList != null && meidList.size() > 0 && !hasInvalidMeid(meidList)) {
                        // Sorts the returned list in place, so meid becomes the lexicographically
                        // smallest entry; for ["B1", "A9"] meid is "A9". That sorted list is also
                        // what callers receive.
                        Collections.sort(meidList);
                        meid = meidList.get(0);
                        return meidList;
                    }
                } catch (Exception e) {
                    Logger2.debug(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 152), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 192) + e.getMessage());
                }
            }

            try {
                String imei;
                final Class<?> telephonyManagerClass = Class.forName(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 175));
                final TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 194));

                if (telephonyManagerClass != null) {
                    // API 26+ and older releases look up differently named no-argument methods;
                    // both are invoked on the system TelephonyManager.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Method getMeid = telephonyManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 193));
                        imei = getMeid != null ? (String) getMeid.invoke(telephonyManager) : null;
                    } else {
                        Method MEID = telephonyManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 228));
                        imei = MEID != null ? (String) MEID.invoke(telephonyManager) : null;
                    }
                } else {
                    imei = null;
                }

                // Only a valid value replaces the cache; it is returned as a one-element list so
                // callers handle both paths the same way.
                if (isValidMeid(imei)) {
                    final List<String> meidList = new ArrayList<>();
                    meidList.add(imei);
                    meid = imei;
                    return meidList;
                }
            } catch (Throwable e) {
                Logger2.debug(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 4), u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 29) + e.getMessage());
            }
        }

        return null;
    }

    public static String getBuildModel() { 
	       return Build.MODEL;
    }

    /**
     * Whether the screen layout size is large or bigger.
     */
    private static boolean isLargeScreen(Context context) {
        // Masking keeps only the size bits of screenLayout, so SIZE_LARGE and SIZE_XLARGE give
        // true and SIZE_NORMAL or SIZE_SMALL give false.
        int sL = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return sL >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns true whenever RomHelper.isSignatureMatched is true. Otherwise it is true only when
     * the UI mode type is television; getDeviceCategory uses it as its second check.
     */
    private static boolean isTabletDevice(Context context) {
        boolean isTablet;
        if (RomHelper.isSignatureMatched(context)) {
            isTablet = true;
        } else {
            isTablet = (context.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
        }
        return isTablet;
    }

    /**
     * Groups ROM name detection and the package signature check; it has only static members and a
     * private constructor.
     */
    public static class RomHelper {
        private static final String PROP_KEY_1 = u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 42);
        private static final String PROP_KEY_2 = u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 160);
        private static final String PROP_KEY_3 = u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 10);
        private static final String PROP_KEY_4 = u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 164);
        private static final String PROP_KEY_5 = u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 200);


        /**
         * Built once at class load from a fixed string passed to the Signature(String)
         * constructor, and compared with equals against the installed package's first signature.
         */
        private final static Signature expectedSignature = new Signature(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 241));

        /**
         * One-element array filled on the first isSignatureMatched call. A null element from a
         * failed lookup is cached too, so a failed lookup is not retried.
         */
        private static Signature[] cachedSignatures;

        private RomHelper() {
        }

        /**
         * After the first call the context is ignored and the cached result decides; a null
         * signature always compares as no match.
         */
        public static boolean isSignatureMatched(Context context) {
            if (cachedSignatures == null) {
                cachedSignatures = new Signature[]{getPackageSignature(context)};
            }
            return cachedSignatures[0] != null && cachedSignatures[0].equals(expectedSignature);
        }

        /**
         * Resolution order: on API 17+ a non-empty Settings.Global value wins at once. Otherwise
         * Build.PRODUCT, one system property and detectMiuiVersion choose which file's first line
         * to read. The result is trimmed, and "" is returned for an empty value or any exception.
         */
        public static String getRomName(Context context) {
            try {
                String product = "";
                String romName = "";
                String romProp;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    try {
                        romName = Settings.Global.getString(context.getContentResolver(), u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 33));
                        if (!TextUtils.isEmpty(romName)) return romName;
                    } catch (Exception ignored) {
                    }
                }
                product = Build.PRODUCT;
                romProp = DeviceUtil.getSystemProperty(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 105));
                String miuiVersion = DeviceUtil.RomHelper.detectMiuiVersion();
                // Grouping is (version matches && product is neither of two values) || product
                // equals either of two other values.
                boolean isMiUi = TextUtils.equals(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 157), miuiVersion)
                        && !u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 76).equals(product) && !u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 201)
                        .equals(product)
                        || u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 113).equals(product)
                        || u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 133).equals(product);
                // Branches are checked in order, and the first product match reads a system
                // property instead of a file. The second branch groups as (product && property) ||
                // product.
                if (TextUtils.equals(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 220), product)) {
                    romName = DeviceUtil.getSystemProperty(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 134));
                } else if (TextUtils.equals(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 181), product)
                        && TextUtils.equals(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 187), romProp)
                        || TextUtils.equals(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 149), product)
                ) {
                    romName = readFileLine(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 36));
                } else if (isMiUi) {
                    romName = readFileLine(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 201));
                } else {
                    romName = readFileLine(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 35));
                }
                // Only a non-empty name is trimmed; null from getSystemProperty or readFileLine is
                // turned into "".
                if (!TextUtils.isEmpty(romName)) {
                    romName = romName.trim();
                } else {
                    romName = "";
                }
                return romName;
                        } catch (Exception e) {
                Logger2.debug(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 200), u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 174), e);
                return "";
            }
        }

        /**
         * Looks up a fixed package with GET_SIGNATURES. Any exception, including
         * NameNotFoundException when the package is absent, gives null, which isSignatureMatched
         * caches as no match.
         */
        private static Signature getPackageSignature(Context context) {
            try {
                String packageName = u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 117);
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                return firstSignature(packageInfo);
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * Only the first signature is used; null is returned when the info, the array or its first
         * slot is missing.
         */
        private static Signature firstSignature(PackageInfo packageInfo) {
            return packageInfo != null && packageInfo.signatures != null
                    && packageInfo.signatures.length > 0 ? packageInfo.signatures[0]
                    : null;
        }

        /**
         * Reads at most one line through a 512-character buffer. A missing file or read error is
         * logged and gives "", and an empty file also gives "" because readLine returns null.
         */
        private static String readFileLine(String path) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path)), 512);
                StringBuilder sb = new StringBuilder();
                sb.append("");
                String result = bufferedReader.readLine();
                if (result != null) {
                    sb.append(result);
                }
                return sb.toString();
            } catch (Exception e) {
                Logger2.error(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 32), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 68), e);
                return "";
            } finally {
                // Runs on every path; if the FileInputStream constructor threw, bufferedReader is
                // still null when it is passed here.
                IoUtils.closeQuietly(bufferedReader);
            }
        }

        /**
         * Resolves a class, obtains an instance through a static no-argument accessor, parses one
         * accessor result as an int and compares it with four static fields of a second class. The
         * first equal field picks the label. No match, or any failure, leaves "".
         */
        private static String detectMiuiVersion() {
            String miuiVersion = "";
            try {
                Class<?> systemProperties = Class.forName(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 229));
                Object systemPropertiesInstance =
                        systemProperties.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 105)).invoke(systemProperties);
                int incrementalVersion =
                        Integer.parseInt(String.valueOf((systemProperties
                                .getMethod(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 122))
                                .invoke(systemPropertiesInstance))));
                Class<?> miuibuildversioncodes =
                        Class.forName(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 57));

                // readStaticField returns null on failure, so String.valueOf gives "null" and
                // parseInt throws. That exception ends the whole chain, and the remaining
                // comparisons are not tried.
                if (incrementalVersion == Integer
                        .parseInt(String.valueOf((Object) readStaticField(miuibuildversioncodes,
                                u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 161))))) {
                    miuiVersion = u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 185);
                } else if (incrementalVersion == Integer
                        .parseInt(String.valueOf((Object) readStaticField(miuibuildversioncodes,
                                u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 120))))) {
                    miuiVersion = u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 41);
                } else if (incrementalVersion == Integer
                        .parseInt(String.valueOf((Object) readStaticField(miuibuildversioncodes,
                                u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 80))))) {
                    miuiVersion = u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 22);
                } else if (incrementalVersion == Integer
                        .parseInt(String.valueOf((Object) readStaticField(miuibuildversioncodes,
                                u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 247))))) {
                    miuiVersion = u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 32);
                }
            } catch (Throwable t) {
                Logger2.debug(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 175), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 98) + t.getMessage());
            }
            return miuiVersion;
        }

        /**
         * getDeclaredField finds fields declared on sourceClass itself, including non-public ones,
         * but not inherited ones. get(null) works only for static fields. The unchecked cast is
         * not checked here, so a type mismatch surfaces in the caller.
         */
        private static <T> T readStaticField(Class<?> sourceClass, String fieldName) {
            try {
                Field field = sourceClass.getDeclaredField(fieldName);
                field.setAccessible(true);
                //noinspection unchecked
                return (T) field.get(null);
            } catch (Exception e) {
                Logger2.error(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 147), u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 143), e);
                return null;
            }
        }

    }

    /**
     * @return IMEI1，或者空字符串 ""
     */
    public static String getImei1(Context context) {
        // Fast path reads the volatile cache. Without permission loadImeis changes nothing, so
        // every call repeats the permission check and returns "".
        if (!TextUtils.isEmpty(imei1)) {
            return imei1;
        }

        loadImeis(context);

        if (!TextUtils.isEmpty(imei1)) {
            return imei1;
        } else {
            return "";
        }
    }

    /**
     * Hashes getImei1 with digestHex. When imei1 is empty nothing is cached, and the next call
     * tries again.
     */
    public static String getImei1HashC(Context context) {
        if (!TextUtils.isEmpty(imei1HashC)) {
            return imei1HashC;
        }

        String imei1 = getImei1(context);

        if (!TextUtils.isEmpty(imei1)) {
            imei1HashC = HashUtils.digestHex(imei1);
            return imei1HashC;
        }
        return "";
    }

    /**
     * Same pattern as getImei1HashC with digestHexTertiary; the three IMEI1 hashes are cached
     * independently.
     */
    public static String getImei1HashE(Context context) {
        if (!TextUtils.isEmpty(imei1HashE)) {
            return imei1HashE;
        }

        String imei1 = getImei1(context);

        if (!TextUtils.isEmpty(imei1)) {
            imei1HashE = HashUtils.digestHexTertiary(imei1);
            return imei1HashE;
        }
        return "";
    }
    /**
     * digestHexSecondary variant over the same raw imei1 cache.
     */
    public static String getImei1HashD(Context context) {
        if (!TextUtils.isEmpty(imei1HashD)) {
            return imei1HashD;
        }

        String imei1 = getImei1(context);

        if (!TextUtils.isEmpty(imei1)) {
            imei1HashD = HashUtils.digestHexSecondary(imei1);
            return imei1HashD;
        }
        return "";
    }
    /**
     * @return IMEI2，或者空字符串 ""
     */
    public static String getImei2(Context context) {
        // imei2 is set only when the loaded list has at least two entries. On single-slot devices
        // this returns "" each time, through the quick cached branch of loadImeis once imeiLoaded
        // is set.
        if (!TextUtils.isEmpty(imei2)) {
            return imei2;
        }

        loadImeis(context);

        if (!TextUtils.isEmpty(imei2)) {
            return imei2;
        } else {
            return "";
        }
    }
    /**
     * digestHex over imei2, so it matches the second entry of getAllImeiHashes when two IMEIs
     * exist.
     */
    public static String getImei2HashC(Context context) {
        if (!TextUtils.isEmpty(imei2HashC)) {
            return imei2HashC;
        }

        String imei2 = getImei2(context);

        if (!TextUtils.isEmpty(imei2)) {
            imei2HashC = HashUtils.digestHex(imei2);
            return imei2HashC;
        }
        return "";
    }
    /**
     * digestHexTertiary variant; stays uncached while imei2 is empty.
     */
    public static String getImei2HashE(Context context) {
        if (!TextUtils.isEmpty(imei2HashE)) {
            return imei2HashE;
        }

        String imei2 = getImei2(context);

        if (!TextUtils.isEmpty(imei2)) {
            imei2HashE = HashUtils.digestHexTertiary(imei2);
            return imei2HashE;
        }
        return "";
    }
    /**
     * digestHexSecondary variant over imei2.
     */
    public static String getImei2HashD(Context context) {
        if (!TextUtils.isEmpty(imei2HashD)) {
            return imei2HashD;
        }

        String imei2 = getImei2(context);

        if (!TextUtils.isEmpty(imei2)) {
            imei2HashD = HashUtils.digestHexSecondary(imei2);
            return imei2HashD;
        }
        return "";
    }


    /**
     * digestHex over getMeid; the first call may run the permission-gated readMeidList.
     */
    public static String getMeidHashC(Context context) {
        if (!TextUtils.isEmpty(meidHashC)) {
            return meidHashC;
        }

        String meid = getMeid(context);

        if (!TextUtils.isEmpty(meid)) {
            meidHashC = HashUtils.digestHex(meid);
            return meidHashC;
        }
        return "";
    }
    /**
     * digestHexTertiary variant over the same MEID cache.
     */
    public static String getMeidHashE(Context context) {
        if (!TextUtils.isEmpty(meidHashE)) {
            return meidHashE;
        }

        String meid = getMeid(context);

        if (!TextUtils.isEmpty(meid)) {
            meidHashE = HashUtils.digestHexTertiary(meid);
            return meidHashE;
        }
        return "";
    }


    /**
     * Caches the first non-empty RomHelper.getRomName result. Each call made while that result is
     * empty repeats the Settings lookup, the property read and the file read.
     */
    public static String getMiuiVersion(Context context) {
        if (!TextUtils.isEmpty(miuiVersion)) {
            return miuiVersion;
        }

        String romName = RomHelper.getRomName(context);
        if (!TextUtils.isEmpty(romName)) {
            miuiVersion = romName;
            return miuiVersion;
        }
        return "";
    }

    /**
     * readSerial writes serialNumber itself on success, so the assignment below stores the same
     * value again.
     */
    public static String getSerialNumber(Context context) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber;
        }
        String serial = readSerial(context);
        if (!TextUtils.isEmpty(serial)) {
            serialNumber = serial;
            return serialNumber;
        }

        return "";
    }


    /**
     * digestHex over the serial number; "" is returned uncached when no serial can be read.
     */
    public static String getSerialHashC(Context context) {
        if (!TextUtils.isEmpty(serialHashC)) {
            return serialHashC;
        }

        String serialNumber = getSerialNumber(context);

        if (!TextUtils.isEmpty(serialNumber)) {
            serialHashC = HashUtils.digestHex(serialNumber);
            return serialHashC;
        }
        return "";
    }


    /**
     * digestHexTertiary variant of the serial hash, cached separately from serialHashC.
     */
    public static String getSerialHashE(Context context) {
        if (!TextUtils.isEmpty(serialHashE)) {
            return serialHashE;
        }

        String serialNumber = getSerialNumber(context);

        if (!TextUtils.isEmpty(serialNumber)) {
            serialHashE = HashUtils.digestHexTertiary(serialNumber);
            return serialHashE;
        }
        return "";
    }

    /**
     * Tries two sources in order and caches the first non-empty string; exceptions from either are
     * logged and give "". This cache is separate from getOaidFromService.
     */
    public static String getOaid(Context context) {
        if (!TextUtils.isEmpty(oaidCache)) {
            return oaidCache;
        }

        try {
            Uri uri = Uri.parse(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 157));

            // The MIME type that the provider reports for a fixed URI is taken directly as the
            // identifier value.
            String provider = context.getContentResolver().getType(uri);
            if (!TextUtils.isEmpty(provider)) {
                oaidCache = provider;
                return oaidCache;
            }

            // Second source: a static method on a class loaded by name, taking a ContentResolver.
            Class<?> adIdentifierClient = Class.forName(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 133));
            Method adInfoMethod = adIdentifierClient.getDeclaredMethod
                    (u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 179), ContentResolver.class);
            Object result = adInfoMethod.invoke(null, context.getContentResolver());
            // instanceof guards against a null or non-String return before the value is cached.
            if (result instanceof String && !TextUtils.isEmpty((String) result)) {
                oaidCache = (String) result;
                return oaidCache;
            }

        } catch (Throwable throwable) {
            Logger2.debug(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 82), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 8) + throwable.getMessage());
        }
        return "";
    }
    /** The device id sent with config requests: the hashed first IMEI. */
    public static String getDeviceId() {
        // Uses the global application context and returns "" rather than null when no IMEI can be
        // read.
        return getImei1HashC(AppContext.getContext());
    }

    public static String getOaidFromService(Context context) {
        // Delegates to the OaidProvider singleton without touching oaidCache, so the two OAID
        // getters can return different values.
        return OaidProvider.getInstance().getOaid(context);

    }
    /**
     * Precondition: call from a background thread. The ServiceConnection callbacks that
     * awaitService waits for arrive on the main thread, so a main-thread caller blocks until the
     * timeout. An uncached call can bind twice, once per GAIDClient call, each waiting up to 30
     * seconds.
     */
    public static String getGaid(Context context) {
        if (!TextUtils.isEmpty(gaid)) {
            return gaid;
        }

        // When limited tracking is on, it returns "" without fetching and without caching, so each
        // call checks again.
        if (GAIDClient.isLimitAdTrackingEnabled(context)) {
            return "";
        }
        String fetchGaid = GAIDClient.fetchGaid(context);
        if (!TextUtils.isEmpty(fetchGaid)) {
            gaid = fetchGaid;
            return gaid;
        }
        return "";
    }

    /**
     * @return A list of hashed IMEI's.
     */
    public static List<String> getAllImeiHashes(Context context) {
        // Hashes with digestHex, as getImei1HashC does. A null list without permission, or an
        // empty list, gives an empty result list.
        List<String> imeiList = loadImeis(context);
        List<String> hashList = new ArrayList<>();
        if (imeiList != null && !imeiList.isEmpty()) {
            for (int i = 0; i < imeiList.size(); i++) {
                if (!TextUtils.isEmpty(imeiList.get(i))) {
                    hashList.add(i, HashUtils.digestHex(imeiList.get(i)));
                }
            }
        }
        return hashList;
    }

    /**
     * 加载IMEI信息，包括IMEI1，IMEI2
     *
     * @return IMEI 列表（已加载过时为缓存的 IMEI1、IMEI2），无权限时可能为 null
     */
    @SuppressLint("MissingPermission")
    public static List<String> loadImeis(Context context) {
        // Without permission imeiList stays null, the sort block is skipped, null is returned and
        // no cache changes. The first permitted call tries readImeisFromService, then
        // readImeisBySlot on API 21+ or readImeisFallback below that.
        List<String> imeiList = null;
        if (PhoneStatePermission.canReadDeviceId(context)) {
            // Once loaded, the list is rebuilt from the caches and returned early; it is already
            // ordered, since the caches were filled from a sorted list.
            if (imeiLoaded) {
                imeiList = new ArrayList<>();
                if (!TextUtils.isEmpty(imei1)) {
                    imeiList.add(imei1);
                }
                if (!TextUtils.isEmpty(imei2)) {
                    imeiList.add(imei2);
                }
                return imeiList;
            }

            imeiList = readImeisFromService();
            if (imeiList == null || imeiList.isEmpty()) {
                // 通过android api获取
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imeiList = readImeisBySlot(context);
                } else {
                    imeiList = readImeisFallback(context);
                }
            }

            // Set even when every source failed, so a device without readable IMEIs is not queried
            // again for the life of the process.
            imeiLoaded = true;
        }
        if (imeiList != null && !imeiList.isEmpty()) {
            // Sorts in place lexicographically: ["869...", "354..."] becomes imei1 "354..." and
            // imei2 "869...". Any third entry is ignored.
            Collections.sort(imeiList);
            imei1 = imeiList.get(0);
            if (imeiList.size() >= 2) {
                imei2 = imeiList.get(1);
            }
        }
        return imeiList;
    }

    /**
     * Calls readMeidList, which may also set the meid cache, then reorders the list with
     * HashOrderComparator. Each entry is replaced in place by hexHashOfString, and the result is
     * List.toString, in the form "[h1, h2]". A null list or a failure gives "".
     */
    public static String getMeidListHashed(Context context) {
        List<String> meidList = null;
        try {
            meidList = readMeidList(context);
            if (meidList != null) {
                Collections.sort(meidList, new HashOrderComparator());
                for (int i = 0; i < meidList.size(); i++) {
                    String meid = meidList.get(i);
                    meidList.set(i, HashUtils.hexHashOfString(meid));
                }
                return meidList.toString();
            }
        } catch (Throwable t) {
            Logger2.error(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 171), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 130), t);
        }
        return "";
    }
    /**
     * @return A list of subscriber IDs, where the size of the list is 0,
     *         1, or 2, or null on failure.
     */
    @SuppressLint("MissingPermission")
    public static List<String> readSubscriberIds(Context context) {
        // Returns null without subscriber-ID permission or on any exception. Otherwise devices
        // flagged by isEmulatorDevice get exactly two entries, with "" for an invalid slot so
        // positions are kept, and other devices get zero or one entry.
        List<String> subscriberIdList = null;
        if (PhoneStatePermission.canReadSubscriberId(context)) {
            subscriberIdList = new ArrayList<>();
            try {
                if (isEmulatorDevice()) {
                    final Class<?> telephonyManagerClass = Class.forName(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 32));
                    String subscriberId0;
                    String subscriberId1;
                    // On API 22+ the slot IDs come through SubscriptionManager helpers. Each
                    // helper call does the full two-slot lookup, so reading [0] and then [1] runs
                    // it twice.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 1));

                        final SubscriptionManager subscriptionManager =
                                (SubscriptionManager) context.getSystemService(
                                        u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 242));
                        final Class<?> subscriptionManagerClass = Class.forName(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 5));

                        // Below API 29 the legacy helper is used, which also handles the
                        // long-typed IDs of API 21; from API 29 the modern helper is used.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            subscriberId0
                                    = readSubIdsLegacy(telephonyManagerClass,
                                    subscriptionManagerClass, telephonyManager,
                                    subscriptionManager)[0];
                            subscriberId1
                                    = readSubIdsLegacy(telephonyManagerClass,
                                    subscriptionManagerClass, telephonyManager,
                                    subscriptionManager)[1];
                        } else {
                            subscriberId0
                                    = readSubIdsModern(telephonyManagerClass,
                                    subscriptionManagerClass, telephonyManager,
                                    subscriptionManager)[0];
                            subscriberId1
                                    = readSubIdsModern(telephonyManagerClass,
                                    subscriptionManagerClass, telephonyManager,
                                    subscriptionManager)[1];
                        }
                    } else {
                        // Before API 22 a per-slot static factory supplies a TelephonyManager for
                        // slot 0 and for slot 1.
                        final TelephonyManager telephonyManager0 = (TelephonyManager) telephonyManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 55), int.class).invoke(null, 0);
                        subscriberId0 = telephonyManager0.getSubscriberId();

                        final TelephonyManager telephonyManager1 = (TelephonyManager) telephonyManagerClass.getMethod(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 178), int.class)
                                .invoke(null, 1);
                        subscriberId1 = telephonyManager1.getSubscriberId();
                    }

                    // Invalid or null IDs become "" so each slot keeps its position in the
                    // two-element list.
                    subscriberId0 = isValidSubscriberId(subscriberId0) ? subscriberId0 : "";
                    subscriberId1 = isValidSubscriberId(subscriberId1) ? subscriberId1 : "";
                    subscriberIdList.add(subscriberId0);
                    subscriberIdList.add(subscriberId1);
                } else {
                    // Single-manager path: only a valid ID is added, so the list may be empty.
                    final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 20));
                    final String subscriberId = telephonyManager.getSubscriberId();
                    if (isValidSubscriberId(subscriberId)) {
                        subscriberIdList.add(subscriberId);
                    }
                }
            } catch (SecurityException e) {
                Logger2.debug(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 220), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 156));
                return null;
            } catch (Throwable e) {
                Logger2.error(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 247), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 32) + e.getMessage());
                return null;
            }
        }
        return subscriberIdList;
    }

    @SuppressLint("MissingPermission")
    public static String readSerial(Context context) {
        String serial = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PhoneStatePermission.canReadSubscriberId(context)) {
                try {
                    Method getSerialMethod = Class.forName(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 112)).getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 13));
                    serial = getSerialMethod != null ? (String) getSerialMethod.invoke(null) : null;
                } catch (Throwable t) {
                    Logger2.debug(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 41), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 222) + t.getMessage());
                }
            }
        } else {
            //noinspection deprecation
            serial = Build.SERIAL;
        }

        // Both the empty check and the sentinel match return "" before serialNumber is touched.
        if (TextUtils.isEmpty(serial) || u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 215).equals(serial)) {
            return "";
        }

        serialNumber = serial;
        return serial;
    }
    /**
     * Every entry is hashed, including "" placeholders, so slot positions are kept in the "[a, b]"
     * output. A null list without permission gives "".
     */
    public static String getSubscriberIdsHashed(Context context) {
        List<String> subscriberIds = null;
        try {
            subscriberIds = readSubscriberIds(context);
            if (subscriberIds != null) {
                for (int i = 0; i < subscriberIds.size(); i++) {
                    String subscriberId = subscriberIds.get(i);
                    subscriberIds.set(i, HashUtils.hexHashOfString(subscriberId));
                }
                return subscriberIds.toString();
            }
        } catch (Throwable t) {
            Logger2.error(Logger2.tag(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 196)), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 20), t);
        }
        return "";
    }

    /**
     * The property check runs before the tablet check. Only those two outcomes are cached, so for
     * other devices both checks run again on every call.
     */
    public static String getDeviceCategory(Context context) {
        if (!TextUtils.isEmpty(deviceCategory)) {
            return deviceCategory;
        }
        if (isPadByProperty()) {
            deviceCategory = u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 136);
        } else if (isTabletDevice(context)) {
            deviceCategory = u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 137);
        } else {
            return u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 157);
        }
        return deviceCategory;
    }

    /**
     * @return true if the first signature of the checked package matches the expected signature,
     *         or false otherwise.
     */
    public static boolean isSignatureValid(Context context) {
        // Caches at this level as well as inside RomHelper, so the context matters only on the
        // first call.
        if (signatureValid == null) {
            signatureValid = RomHelper.isSignatureMatched(context);
        }
        return signatureValid;
    }

    /**
     * @return Screen resolution of current device.
     */
    public static String getScreenResolution(Context context) {
        // Uses the real display size on API 17+, which includes system decorations, and the
        // app-usable size before that.
        WindowManager windowManager =
                (WindowManager) context.getSystemService(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 31));
        Display display = windowManager.getDefaultDisplay();

        Point point = new Point();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }
        // Height is passed before width: a portrait 1080x2400 screen gives y=2400, x=1080 in that
        // order.
        return String.format(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 149), point.y, point.x);
    }

    /**
     * Talks to an installed advertising-ID service. It checks the package, binds with an explicit
     * package, waits for the binder and sends one transaction through AdvertisingIdProxy.
     */
    public static class GAIDClient {
        private static final String SERVICE_ACTION = null;
        private GAIDClient() {
        }

        /**
         * Returns "" when the service package is absent, the bind fails, the wait times out or the
         * transaction throws.
         */
        public static String fetchGaid(Context context) {
            if (!isServicePackageInstalled(context)) {
                Logger2.debug(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 14), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 123));
                return "";
            }

            AdvertisingConnection connection = new AdvertisingConnection();
            Intent intent = new Intent(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 152));
            intent.setPackage(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 152));

            boolean bindResult = false;
            try {
                // bindService returns false when no service matches the intent; no connection
                // exists then, so the finally block skips unbinding.
                bindResult = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (bindResult) {
                    AdvertisingIdProxy proxy = new AdvertisingIdProxy(connection.awaitService());
                    return proxy.getAdvertisingId();
                }
            } catch (Exception e) {
                Logger2.debug(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 138), u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 19), e);
            } finally {
                // Unbinding in finally releases the connection even when awaitService threw after
                // a successful bind.
                if (bindResult) context.unbindService(connection);
            }

            return "";
        }

        /**
         * @return true if user has limit ad tracking enabled, false otherwise or if the service is not installed.
         */
        public static boolean isLimitAdTrackingEnabled(Context context) {
            // Passes true as the request flag. Any failure or a missing package gives false, so
            // getGaid then goes on to fetch the ID.
            if (!isServicePackageInstalled(context)) {
                Logger2.debug(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 90), u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 85));
                return false;
            }

            AdvertisingConnection connection = new AdvertisingConnection();
            Intent intent = new Intent(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 29));
            intent.setPackage(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 40));

            boolean bindResult = false;
            try {
                bindResult = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (bindResult) {
                    AdvertisingIdProxy proxy = new AdvertisingIdProxy(connection.awaitService());
                    boolean enabled = proxy.isLimitedTracking(true);
                    return enabled;
                }
            } catch (Exception e) {
                Logger2.debug(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 91), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 197), e);
            } finally {
                if (bindResult) context.unbindService(connection);
            }

            return false;
        }

        /**
         * The lookup uses a raw flag value. Only NameNotFoundException is turned into false; other
         * exceptions propagate to the caller.
         */
        private static boolean isServicePackageInstalled(Context context) {
            try {
                context.getPackageManager().getPackageInfo(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 168), 16384);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Turns the asynchronous bind callback into a blocking call through this object's monitor:
         * onServiceConnected stores the binder and calls notifyAll, and awaitService waits.
         */
        public static final class AdvertisingConnection implements ServiceConnection {
            private boolean disconnected = false;

            /**
             * Upper bound on one wait, 30,000 milliseconds.
             */
            private static final int TIMEOUT_MS = 30 * 1000;
            private IBinder service;

            private AdvertisingConnection() {
            }

            /**
             * Returns at once when a binder is already stored. After a disconnect with no binder
             * it returns null, and the proxy then yields "" or false. Otherwise it waits once for
             * up to the timeout and throws InterruptedException if no binder arrived.
             */
            public IBinder awaitService() throws InterruptedException {
                if (this.service != null) {
                    return this.service;
                }

                if (this.service == null && !this.disconnected) {
                    synchronized (this) {
                        wait(TIMEOUT_MS);
                        if (this.service == null) {
                            throw new InterruptedException(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 138));
                        } else {
                            return this.service;
                        }
                    }
                } else {
                    return this.service;
                }
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The assignment and notifyAll happen under the same monitor as wait, so a waiter
                // that wakes sees the stored binder.
                synchronized (this) {
                    this.service = service;
                    notifyAll();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing the binder and setting the flag stops later awaitService calls from
                // waiting or from using the lost binder.
                this.disconnected = true;
                this.service = null;
            }
        }


        /**
         * Hand-written Binder client: each call writes the interface token first, sends a fixed
         * transaction code, rethrows any remote exception and reads the reply. Both parcels are
         * recycled in finally.
         */
        public static final class AdvertisingIdProxy implements IInterface {
            private IBinder remote;

            public AdvertisingIdProxy(IBinder pRemote) {
                remote = pRemote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * A null binder gives "". Transaction code 1 returns the ID as a string, and that
             * string may be null if the service replies with none.
             */
            public String getAdvertisingId() throws RemoteException {
                if (remote == null) {
                    return "";
                }

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String id;

                try {
                    data.writeInterfaceToken(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 212));
                    remote.transact(1, data, reply, 0);
                    reply.readException();

                    id = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return id;
            }

            /**
             * Sends pFlag as the int 1 or 0 with transaction code 2; any non-zero reply int means
             * limited tracking is on. A null binder gives false.
             */
            public boolean isLimitedTracking(boolean pFlag) throws RemoteException {
                if (remote == null) {
                    return false;
                }

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean limitedTracking;

                try {
                    data.writeInterfaceToken(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 134));
                    data.writeInt(pFlag ? 1 : 0);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    limitedTracking = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return limitedTracking;
            }
        }
    }

    /**
     * @param key 系统属性的key
     * @return 返回对应的value
     */
    public static String getSystemProperty(String key) {
        // Public wrapper; it may return null, or the text "null" when the reflected call returns
        // null.
        return readSystemProperty(key);
    }

    /**
     * 读取系统属性
     *
     * @param propType 系统属性
     * @return 对应值
     */
    private static String readSystemProperty(String propType) {
        // Returns null when the reflected method was not resolved or the invocation throws.
        // String.valueOf on a null result gives the four-character string "null", not null.
        try {
            if (systemPropertyMethod != null) {
                return String.valueOf(systemPropertyMethod.invoke(null, propType));
            }
        } catch (Exception e) {
            Logger2.debug(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 134), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 152) + e.getMessage());
        }
        return null;
    }

    private static boolean isValidImei(String imei) {
        // String.matches tests the whole string against the pattern. A 14-character value or null
        // is rejected before the pattern is tried.
        return imei != null && imei.length() == IMEI_LENGTH && !imei.matches(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 43));
    }

    private static boolean isValidMeid(String meid) {
        // Same rule as isValidImei with a 14-character length and its own rejection pattern.
        return meid != null && meid.length() == MEID_LENGTH && !meid.matches(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 107));
    }

    private static boolean isValidSubscriberId(String subscriberId) {
        // Length must be within 6..15 inclusive: 5 characters fail, 15 pass and 16 fail, and the
        // whole string must also not match the pattern.
        return subscriberId != null && subscriberId.length() >= MIN_ID_LENGTH
                && subscriberId.length() <= IMEI_MAX_LENGTH && !subscriberId.matches(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 76));
    }

    private static boolean isEmulatorDevice() {
        // True when one system property equals a fixed value, otherwise when Build.DEVICE equals
        // any of seven fixed values. Callers read both SIM slots only when it is true.
        if (u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 66).equals(readSystemProperty(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 109)))) {
            return true;
        }
        String device = Build.DEVICE;
        return u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 177).equals(device)
                || u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 170).equals(device)
                || u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 242).equals(device)
                || u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 71).equals(device)
                || u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 208).equals(device)
                || u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 59).equals(device)
                || u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 138).equals(device);
    }

    /**
     * True as soon as one entry fails isValidImei. An empty list gives false, so callers check the
     * size first.
     */
    private static boolean hasInvalidImei(List<String> imeiList) {
        for (String imei : imeiList) {
            if (!isValidImei(imei)) {
                return true;
            }
        }

        return false;
    }

    /**
     * MEID counterpart of hasInvalidImei, used by readMeidList on the service list.
     */
    private static boolean hasInvalidMeid(List<String> meidList) {
        for (String meid : meidList) {
            if (!isValidMeid(meid)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns a two-element array whose slots stay null when their lookup fails. Each slot has its
     * own try, so slot 1 can succeed after slot 0 fails. Only the first subscription ID of each
     * returned array is used, and an empty array throws and is caught.
     */
    private static String[] readSubIdsModern(Class<?> telephonyManagerClass, Class<?> subscriptionManagerClass,
                                             TelephonyManager telephonyManager,
                                             SubscriptionManager subscriptionManager) {
        String[] subscriberIds = new String[2];
        // Get the subscription_id of slot 0.
        try {
            //noinspection JavaReflectionMemberAccess
            final int[] subscriptionId0 = (int[]) subscriptionManagerClass
                    .getMethod(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 120), int.class).invoke(subscriptionManager, 0);
            if (subscriptionId0 != null) {
                subscriberIds[0] = (String) telephonyManagerClass
                        .getMethod(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 127), int.class)
                        .invoke(telephonyManager, subscriptionId0[0]);
            }
        } catch (Exception e) {
            Logger2.error(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 226), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 188) + e);
        }
        // Get the subscription_id of slot 1.
        try {
            final int[] subscriptionId1 = (int[]) subscriptionManagerClass
                    .getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 166), int.class).invoke(subscriptionManager, 1);
            if (subscriptionId1 != null) {
                //noinspection JavaReflectionMemberAccess
                subscriberIds[1] = (String) telephonyManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 228), int.class)
                        .invoke(telephonyManager, subscriptionId1[0]);
            }
        } catch (Exception e) {
            Logger2.error(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 186), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 153) + e);
        }

        return subscriberIds;


    }

    /**
     * API 21 uses long[] subscription IDs and a long-parameter getter; API 22 to 28 use int[]. One
     * try covers both slots, so a failure on slot 0 leaves slot 1 null.
     */
    private static String[] readSubIdsLegacy(Class<?> telephonyManagerClass
            , Class<?> subscriptionManagerClass
            , TelephonyManager telephonyManager
            , SubscriptionManager subscriptionManager) {

        String[] subscriberIds = new String[2];
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                final long[] subscriptionId0 =
                        (long[]) subscriptionManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 82), int.class)
                                .invoke(subscriptionManager, 0);

                subscriberIds[0] =
                        (String) telephonyManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 114), long.class)
                                .invoke(telephonyManager, subscriptionId0[0]);
            } else {
                final int[] subscriptionId0 = (int[]) subscriptionManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 40), int.class)
                        .invoke(subscriptionManager, 0);

                subscriberIds[0] = (String) telephonyManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 214), int.class)
                        .invoke(telephonyManager, subscriptionId0[0]);
            }
            // If slot 0 is invalid and the reflected service method exists, both slots are read
            // from deviceIdService by index and returned at once, without validation.
            if (!isValidSubscriberId(subscriberIds[0])
                    && imeiBySlotMethodB != null && deviceIdService != null) {
                subscriberIds[0] = (String) imeiBySlotMethodB.invoke(deviceIdService, 0);
                subscriberIds[1] = (String) imeiBySlotMethodB.invoke(deviceIdService, 1);
                return subscriberIds;
            }

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                final long[] subscriptionId1 = (long[]) subscriptionManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 254), int.class)
                        .invoke(subscriptionManager, 1);

                subscriberIds[1] =
                        (String) telephonyManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 93), long.class)
                                .invoke(telephonyManager, subscriptionId1[0]);
            } else {
                final int[] subscriptionId1 = (int[]) subscriptionManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 126), int.class)
                        .invoke(subscriptionManager, 1);

                subscriberIds[1] =
                        (String) telephonyManagerClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 146), int.class)
                                .invoke(telephonyManager, subscriptionId1[0]);
            }
        } catch (Exception e) {
            Logger2.debug(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 75), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 36) + e);
        }
        return subscriberIds;
    }


    /**
     * Rounds a byte count up to a marketed capacity in decimal GB (10^9 bytes). At 8 GB or more
     * the whole-GB count goes up to the next power of two, so 120e9 bytes gives 120 and then 128.
     * Below 8 GB one is added to the floor, so 5.5e9 bytes gives 6.
     */
    private static long roundUpStorage(long storage) {
        final long GB = 1000L * 1000L * 1000L;
        final long oldStorage = storage / GB;
        long theStorage;
        if (storage >= 8 * GB) {
            final long pow =
                    (long) Math.pow(2d, Math.ceil(Math.log((double) oldStorage) / Math.log(2d)));
            theStorage = pow * GB;
        } else {
            theStorage = (oldStorage + 1L) * GB;
        }

        // The power-of-two step can land below the byte count when the floor is itself a power of
        // two; roundUpToUnit then picks the next step above the full byte value.
        if (theStorage < storage) {
            theStorage = roundUpToUnit(storage);
        }

        return theStorage / GB;
    }

    // 按 1, 2, 4 ... 512 倍数递增，超过 512 后进位 1000 倍
    private static long roundUpToUnit(long storage) {
        // Steps through unit × max with unit 1..512 and max growing by 1000. For 3000: 512 < 3000,
        // so max becomes 1000 and unit 1, then 1000, 2000, 4000, giving 4000. Zero or a negative
        // value skips the loop and gives 1.
        long unit = 1L, max = 1L;
        while (unit * max < storage) {
            unit = unit * 2L;
            if (unit > 512) {
                max = max * 1000L;
                unit = 1L;
            }
        }

        return unit * max;
    }

    /**
     * Measures the external storage volume in binary GiB and truncates: 64,000,000,000 bytes /
     * 1024³ ≈ 59.6 gives 59.
     */
    public static long getTotalStorageGb() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long blockCount;
        // The long getters exist from API 18. Older releases use the int getters, whose product is
        // still computed in long.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            blockCount = stat.getBlockCountLong();
        } else {
            //noinspection deprecation
            blockSize = stat.getBlockSize();
            //noinspection deprecation
            blockCount = stat.getBlockCount();
        }
        long totalSize = blockSize * blockCount;
        return totalSize / 1024 / 1024 / 1024;
    }

    /**
     * Same block arithmetic as getTotalStorageGb, but the byte total goes through roundUpStorage,
     * so it reports decimal marketed sizes such as 128 rather than 119.
     */
    public static String getTotalStorageText() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long blockCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            blockCount = stat.getBlockCountLong();
        } else {
            blockSize = stat.getBlockSize();
            blockCount = stat.getBlockCount();
        }
        long totalSize = blockSize * blockCount;
        long totalStorage = roundUpStorage(totalSize);
        return String.format(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 154), totalStorage);
    }

    /**
     * Available bytes go through toDisplayUnit, which truncates in steps of 1000.
     */
    public static long getAvailableStorageGb() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            //noinspection deprecation
            blockSize = stat.getBlockSize();
            //noinspection deprecation
            availableBlocks = stat.getAvailableBlocks();
        }
        return toDisplayUnit(blockSize * availableBlocks);
    }

    /**
     * Divides by 1000 at most three times, each time the value exceeds 900. For 12e9: 12e6,
     * 12,000, 12. For 950e6: 950,000, 950, then 0.95, so the cast gives 0. Values above 900e9 stay
     * in thousands: 1.2e12 gives 1200.
     */
    public static long toDisplayUnit(long value) {
        float threshold = 900;
        float result = value;

        if (result > threshold) {
            result /= 1000f;
        }

        if (result > threshold) {
            result /= 1000f;
        }

        if (result > threshold) {
            result /= 1000f;
        }
        return (long) result;
    }

    /**
     * Returns the service list only when the method was resolved, isLegacyRomDevice is false, and
     * the list is non-empty with every entry passing isValidImei. Otherwise it returns null, which
     * sends loadImeis to the TelephonyManager paths.
     */
    private static List<String> readImeisFromService() {
        if (imeiListMethod != null) {
            if (!isLegacyRomDevice()) {
                try {
                    //noinspection unchecked
                    final List<String> imeiList =
                            (List<String>) imeiListMethod.invoke(deviceIdService);
                    if (imeiList != null && imeiList.size() > 0
                            && !hasInvalidImei(imeiList)) {
                        return imeiList;
                    }
                } catch (Exception e) {
                    Logger2.debug(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 166), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 106) + e.getMessage());
                }
            }
        }
        return null;
    }

    public static void clearGaidCache() {
        // Only the raw GAID cache is cleared; the next getGaid call checks limited tracking again
        // before fetching.
        gaid = null;
    }
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
    public static String getModelProperty() {
        // Falls back to Build.MODEL when the property is null or empty; any exception gives "".
        try {
            String modelProperty = readSystemProperty(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 196));
            modelProperty = TextUtils.isEmpty(modelProperty) ?
                    getBuildModel() : modelProperty;
            return modelProperty;
        } catch (Exception e) {
            Logger2.error(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 221), u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 98), e);
        }
        return "";
    }
    public static String getDeviceProperty() {
        // Returns the raw readSystemProperty result, so callers may receive null.
        return readSystemProperty(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 211));
    }
    public static String getDeviceCodename() {
        try {
            // The property read supplies "" as its default, and an empty result falls back to
            // Build.DEVICE.
            String deviceCodename = SystemPropertyUtil.get(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 187), "");
            deviceCodename = TextUtils.isEmpty(deviceCodename) ?
                    Build.DEVICE : deviceCodename;
            return deviceCodename;
        } catch (Exception e) {
            Logger2.error(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 34), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 246), e);
        }
        return "";
    }
    public static String getRawSystemProperty() {
        // Reads one property with "" as its default, with no fallback.
        return SystemPropertyUtil.get(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 112), "");
    }
    public static String getRomProperty() {
        // Like getDeviceProperty, this may return null when the property method is unavailable.
        return readSystemProperty(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 199));
    }
    private static boolean isPadByProperty() {
        // First reads a public static boolean field from a class loaded by name; a successful read
        // is returned even when false. Only if that throws does it call a reflected boolean
        // property getter with default false. If both fail it returns false.
        try {
            Class<?> commonUtilsClass = Class.forName(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 77));
            if (commonUtilsClass != null) {
                return (boolean) commonUtilsClass.getField(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 77)).get(null);
            }
        } catch (Throwable t) {
            Logger2.error(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 137), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 182) + t.getMessage());
        }
        try {
            Class<?> systemPropertiesClass = Class.forName(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 87));
            if (systemPropertiesClass != null) {
                return (boolean) systemPropertiesClass.getMethod(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 50), String.class, boolean.class)
                        .invoke(null, u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 241), false);
            }
        } catch (Throwable t) {
            Logger2.error(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 222), u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 11) + t.getMessage());
        }
        return false;
    }
    public static String getBootProperty() {
        try {
            // Returns "" both when the property is unset, through the default argument, and when
            // the read throws.
            return SystemPropertyUtil.get(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 0), "");
        } catch (Exception e) {
            Logger2.error(Logger2.tag(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 171)), u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 9), e);
        }
        return "";
    }
}
