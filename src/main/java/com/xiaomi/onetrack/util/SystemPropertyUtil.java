package com.xiaomi.onetrack.util;

import android.text.TextUtils;

/**
 * System property with a default, read through {@link DeviceUtil#getSystemProperty(String)}.
 */
public class SystemPropertyUtil {
    public static String get(String key, String def) {
        String value = DeviceUtil.getSystemProperty(key);
        return TextUtils.isEmpty(value) ? def : value;
    }
}
