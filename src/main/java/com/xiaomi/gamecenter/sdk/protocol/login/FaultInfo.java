package com.xiaomi.gamecenter.sdk.protocol.login;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A fault notice: status 0 means a fault is on and the notice must be shown.
 */
public class FaultInfo implements Serializable {

    private final int status;
    private final String title;
    private final String content;

    public FaultInfo(JSONObject json) {
        status = json.optInt("status", -1);
        title = json.optString("title");
        content = json.optString("content");
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "FaultInfo{" + status + ", " + title + "}";
    }
}
