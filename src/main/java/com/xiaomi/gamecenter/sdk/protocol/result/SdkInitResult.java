package com.xiaomi.gamecenter.sdk.protocol.result;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The init answer: its code and the crash notice, if the server has one.
 */
public class SdkInitResult {

    private final int code;
    private final CrashNotice crashNotice;

    public SdkInitResult(JSONObject json) {
        code = json.optInt("code", -1);
        JSONObject notice = json.optJSONObject("crashNotice");
        crashNotice = notice == null ? null : new CrashNotice(notice);
    }

    public int getCode() {
        return code;
    }

    public CrashNotice getCrashNotice() {
        return crashNotice;
    }

    /** A notice that blocks the game (status 1) while the service is down. */
    public static class CrashNotice implements Serializable {
        private final int status;
        private final String title;
        private final String content;

        public CrashNotice(JSONObject json) {
            status = json.optInt("status");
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
    }
}
