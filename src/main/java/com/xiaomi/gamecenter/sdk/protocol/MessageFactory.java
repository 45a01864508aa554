/*
 * Posts the app id, package name, version code and version name to the reward path, and returns
 * the server's text, or null when ServerClient fails.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import org.json.JSONObject;

/**
 * Requests to the game-center server that answer plain text.
 */
public class MessageFactory {

    /**
     * Errors from put are swallowed, so the base body is sent even if a version field could not be
     * added.
     */
    public static String requestReward(Context context, String appId, String packageName, int versionCode,
                                       String versionName) {
        JSONObject body = ServerClient.appBody(appId, packageName);
        try {
            body.put("versionCode", versionCode);
            body.put("versionName", versionName);
        } catch (Exception ignored) {
        }
        return ServerClient.post("/sdk/reward", body);
    }
}
