/*
 * Holds the request fields given at construction. Each request call posts them, with the app id
 * and the context's package name, to the verify-id path and returns the server's text, or null on
 * failure.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import org.json.JSONObject;

/**
 * Asks the server for the signed-in player's real-name (anti-addiction) state.
 */
public class MessageRequestNewVerifyId {

    private final Context context;
    private final String requestInfo;
    private final String appId;
    private final long uid;
    private final String session;
    private final String openId;

    public MessageRequestNewVerifyId(Context context, String requestInfo, String appId, long uid, String session,
                                     String openId) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.appId = appId;
        this.uid = uid;
        this.session = session;
        this.openId = openId;
    }

    public String request() {
        JSONObject body = ServerClient.appBody(appId, context.getPackageName());
        try {
            body.put("requestInfo", requestInfo);
            // uid is sent as a JSON number, not as a string.
            body.put("uid", uid);
            body.put("session", session);
            // With Android's org.json, putting a null value removes the key, so a null session or
            // openId is simply absent from the body.
            body.put("openId", openId);
        } catch (Exception ignored) {
        }
        return ServerClient.post("/sdk/verifyid", body);
    }
}
