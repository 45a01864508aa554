/*
 * Posts the app id and package name to the fault path and turns the answer into a FaultInfo. It
 * returns null when the request failed and throws when the answer is not a JSON object.
 */
package com.xiaomi.gamecenter.sdk.protocol.login;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.protocol.ServerClient;

import org.json.JSONObject;

/**
 * Asks the server whether a fault notice is on for this game.
 */
public class MessageRequest_GetFaultNotice {

    private final Context context;
    private final MiAppEntry appEntry;

    public MessageRequest_GetFaultNotice(Context context, MiAppEntry appEntry) {
        this.context = context;
        this.appEntry = appEntry;
    }

    public FaultInfo request() throws Exception {
        JSONObject body = new JSONObject();
        body.put("appId", appEntry.getAppId());
        body.put("packageName", context.getPackageName());
        String answer = ServerClient.post("/sdk/fault", body);
        // An answer without a status field yields a FaultInfo with status -1, which is different
        // from the null returned for a failed request.
        return answer == null ? null : new FaultInfo(new JSONObject(answer));
    }
}
