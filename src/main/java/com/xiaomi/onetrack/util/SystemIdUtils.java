package com.xiaomi.onetrack.util;

import android.content.Context;

/**
 * The system's own OAID source, as read by {@link DeviceUtil#getOaid(Context)}.
 */
public class SystemIdUtils {
    public static String getOaid(Context context) {
        return DeviceUtil.getOaid(context);
    }
}
