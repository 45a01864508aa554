/*
 * Maps the device manufacturer to a ROM constant by checking substrings in a fixed order. The
 * first match wins, and OTHER is returned when nothing matches.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Which vendor ROM the phone runs.
 */
public class OSUtils {

    public enum ROM {
        MIUI, EMUI, FLYME, OPPO, VIVO, OTHER
    }

    public static ROM getRom() {
        // String.valueOf turns a null manufacturer into "null" instead of throwing, and
        // Locale.ROOT keeps the lower-casing independent of the user's locale.
        String maker = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return ROM.MIUI;
        }
        if (maker.contains("huawei") || maker.contains("honor")) {
            return ROM.EMUI;
        }
        if (maker.contains("meizu")) {
            return ROM.FLYME;
        }
        if (maker.contains("oppo") || maker.contains("oneplus") || maker.contains("realme")) {
            return ROM.OPPO;
        }
        if (maker.contains("vivo")) {
            return ROM.VIVO;
        }
        return ROM.OTHER;
    }
}
