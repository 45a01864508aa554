package com.xiaomi.gamecenter.sdk;

/**
 * Process-wide values of the SDK under a second name: the same static fields as AppInfo's
 * (oaid and targetPackageName), so what OaidFetchTask writes here reaches AppInfo.
 */
public class SdkGlobals extends AppInfo {
}
