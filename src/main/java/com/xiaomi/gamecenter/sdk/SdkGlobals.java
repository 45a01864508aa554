package com.xiaomi.gamecenter.sdk;

/**
 * Process-wide values of the SDK (the same as AppInfo's; joined with it in the app-identity work).
 */
public class SdkGlobals {

    public static String cachedSdkAppId;

    public static String targetPackageName = AppInfo.targetPackageName;
}
