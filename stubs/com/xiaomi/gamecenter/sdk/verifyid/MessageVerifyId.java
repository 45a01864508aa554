/* Stand-in for the VerifyID answer: the fields of the real-name server's JSON reply. */
package com.xiaomi.gamecenter.sdk.verifyid;

import org.json.JSONObject;

public class MessageVerifyId {
    private final int errorCode;
    private final boolean needCloseConnect;
    private final String deviceId;

    public MessageVerifyId(JSONObject json) {
        errorCode = json.optInt("errCode", -1);
        needCloseConnect = json.optBoolean("needCloseConnect", false);
        deviceId = json.optString("deviceId", "");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isNeedCloseConnect() {
        return needCloseConnect;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
