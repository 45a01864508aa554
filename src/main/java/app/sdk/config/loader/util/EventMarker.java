package app.sdk.config.loader.util;

import org.json.JSONObject;

// Reads a JSON member, or the default when it is absent or can't be read as that type.
public class EventMarker {

    public static String readString(JSONObject json, String key, String defValue) {
        return json.optString(key, defValue);
    }

    public static int readInt(JSONObject json, String key, int defValue) {
        return json.optInt(key, defValue);
    }
}
