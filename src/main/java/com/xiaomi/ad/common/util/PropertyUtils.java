/*
 * Reads an Android system property (android.os.SystemProperties, reached by reflection); null if it can't be read.
 */
package com.xiaomi.ad.common.util;

public class PropertyUtils {

    public static String get(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
