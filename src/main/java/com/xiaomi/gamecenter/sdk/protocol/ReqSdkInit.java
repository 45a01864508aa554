/*
 * Posts the app id and package name to the init path and parses the answer as a JSON object. A
 * failed request yields an empty object rather than null, while an answer that is not valid JSON
 * throws.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

import org.json.JSONObject;

/**
 * Asks the game-center server for the SDK's configuration at start.
 */
public class ReqSdkInit {

    private final Context context;
    private final MiAppEntry appEntry;

    public ReqSdkInit(Context context, MiAppEntry appEntry) {
        this.context = context;
        this.appEntry = appEntry;
    }

    public JSONObject execute() throws Exception {
        String answer = ServerClient.post("/sdk/init",
                ServerClient.appBody(appEntry.getAppId(), context.getPackageName()));
        return answer == null ? new JSONObject() : new JSONObject(answer);
    }
}
