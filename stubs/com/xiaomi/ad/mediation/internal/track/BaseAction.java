// Stand-in for Xiaomi's MiMo mediation SDK: a tracking action; its content is the JSON of the builder's values.
package com.xiaomi.ad.mediation.internal.track;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAction {
    public JSONObject mContent = new JSONObject();

    public static class Builder {
        public BaseAction action = new BaseAction();

        public Builder(Context context) {
        }

        public Builder action(String value) {
            return put("action", value);
        }

        public Builder tagId(String value) {
            return put("tagId", value);
        }

        public Builder triggerId(String value) {
            return put("triggerId", value);
        }

        public Builder put(String key, String value) {
            try {
                action.mContent.put(key, value);
            } catch (JSONException e) {
                // not reached for string values
            }
            return this;
        }

        public BaseAction build() {
            return action;
        }
    }
}
