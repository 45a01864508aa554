package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.xiaomi.onetrack.f.AppContext;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Privacy gates, the region and the device facts an event carries.
 * The gates (isRestricted/isBlocked/check: true = no network traffic) are open: this app sets no restriction.
 */
public class PermissionUtil {
    public static boolean isRestricted(String tag) {
        return false;
    }

    public static boolean isBlocked(String tag) {
        return isRestricted(tag);
    }

    public static boolean check(String tag) {
        return isRestricted(tag);
    }

    /** Only a system app may read the system's own identifiers directly. */
    public static boolean hasPermission() {
        Context context = AppContext.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static boolean isInternational() {
        return !Locale.CHINA.getCountry().equalsIgnoreCase(getRegion());
    }

    /** No setting overrides the app's own international flag. */
    public static boolean hasInternationalOverride() {
        return false;
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getRegionType() {
        return getRegion();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static String getCarrier() {
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null ? tm.getSimOperator() : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }
}
