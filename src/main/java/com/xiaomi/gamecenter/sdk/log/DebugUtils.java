package com.xiaomi.gamecenter.sdk.log;

/**
 * Whether the SDK runs against its debug servers.
 */
public class DebugUtils {

    private static boolean debugMode;

    public static boolean isDebugMode() {
        return debugMode;
    }
}
