package com.xiaomi.onetrack.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the phone-state permission that device and subscriber ids need is granted.
 */
public class PhoneStatePermission {
    public static boolean canReadDeviceId(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canReadSubscriberId(Context context) {
        return canReadDeviceId(context);
    }
}
