package com.xiaomi.onetrack.util;

import org.json.JSONObject;

/**
 * The app's common properties, sent as the "extra" part of every event.
 */
public class AppInfo {
    private final JSONObject extra = new JSONObject();

    public JSONObject getExtra() {
        return extra;
    }
}
