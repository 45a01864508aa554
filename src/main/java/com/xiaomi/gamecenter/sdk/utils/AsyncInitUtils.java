/*
 * Copies switches from the server's init JSON into static SDK state and logs the result against
 * the app id.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

import org.json.JSONObject;

/**
 * Applies the switches of the init answer from the game-center server.
 */
public class AsyncInitUtils {

    public static void handleInitResult(JSONObject result, MiAppInfo appInfo) {
        // The current value is the fallback, so a missing antiEnabled key leaves it unchanged;
        // result must not be null.
        MiAntiConstants.antiEnabled = result.optBoolean("antiEnabled", MiAntiConstants.antiEnabled);
        Logger.d(Logger.DEF_TAG, "init result for " + appInfo.getAppId() + ", anti " + MiAntiConstants.antiEnabled);
    }
}
