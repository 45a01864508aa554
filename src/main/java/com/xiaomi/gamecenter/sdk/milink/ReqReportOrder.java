/*
 * Builds a JSON body from the app id, the caller's package name and the order's id and status,
 * posts it to the order path, and returns true whenever the server answered at all.
 */
package com.xiaomi.gamecenter.sdk.milink;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.protocol.ServerClient;

import org.json.JSONObject;

/**
 * Reports a paid order to the game-center server.
 */
public class ReqReportOrder {

    public static boolean send(Context context, MiReportOrder order, MiAppInfo appInfo) throws Exception {
        JSONObject body = new JSONObject();
        body.put("appId", appInfo.getAppId());
        body.put("packageName", context.getPackageName());
        body.put("orderId", order.getOrderId());
        body.put("status", order.getStatus());
        // Success means only that ServerClient returned text, which it does only on HTTP 200; the
        // answer itself is not read. Exceptions from put propagate to the caller.
        return ServerClient.post("/sdk/order", body) != null;
    }
}
