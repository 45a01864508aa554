package com.xiaomi.gamecenter.sdk;

/**
 * Values sent with every statistics record.
 */
public class GeneralStatInfo {

    private static long fuid;

    public static void setFuid(long value) {
        fuid = value;
    }

    public static long getFuid() {
        return fuid;
    }
}
