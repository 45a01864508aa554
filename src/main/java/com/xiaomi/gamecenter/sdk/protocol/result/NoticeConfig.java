/*
 * Immutable notice read from one JSON object through opt getters, so missing fields never throw:
 * the text fields become empty strings and buttonType becomes -1.
 */
package com.xiaomi.gamecenter.sdk.protocol.result;

import org.json.JSONObject;

/**
 * One ordinary notice from the server and the button it shows.
 */
public class NoticeConfig {

    private final String id;
    private final String title;
    private final String content;
    private final int buttonType;

    public NoticeConfig(JSONObject json) {
        id = json.optString("id");
        title = json.optString("title");
        content = json.optString("content");
        buttonType = json.optInt("buttonType", -1);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getButtonType() {
        return buttonType;
    }

    @Override
    public String toString() {
        // Prints only the id, e.g. NoticeConfig{7}.
        return "NoticeConfig{" + id + "}";
    }
}
