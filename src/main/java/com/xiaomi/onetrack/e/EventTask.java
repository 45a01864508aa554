/*
 * Builds an event record from a name, app id, category and JSON text: it stamps the current time
 * as creation time, parses the text into params and looks up the priority in the shared config
 * store, falling back to TYPE_REPORT. Any failure is logged instead of thrown.
 */
package com.xiaomi.onetrack.e;

import com.xiaomi.onetrack.config.EventConfigStore;
import com.xiaomi.onetrack.f.EventInfo;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONObject;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;

/**
 * 事件任务，根据事件名、应用ID、分类和参数初始化事件信息
 */
public class EventTask extends EventInfo {
    private static final String TAG = null;

    public EventTask(String eventName, String appId, String category, String eventValue) {
        try {
            setEventName(eventName);
            setCategory(category);
            setAppId(appId);
            setCreateTime(System.currentTimeMillis());
            // Parsing runs before the priority lookup, so malformed or null text throws here and
            // leaves priority at its int default of 0 (TYPE_NONE), while name, category, app id
            // and create time are already set.
            setParams(new JSONObject(eventValue));
            setPriority(EventConfigStore.getInstance().getInt(eventName, category, StringDecoder.decode(new byte[]{}, 246), EventInfo.TYPE_REPORT));
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 25) + e.toString());
        }
    }
}
