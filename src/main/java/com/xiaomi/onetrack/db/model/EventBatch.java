/*
 * Builds an event from a name, app id, category and JSON string, then expands one array inside it
 * into EventRecord objects, one per non-empty entry. The constructor parses the JSON and stores it
 * as params, looks up the priority in EventConfigStore, then calls parseEvents on a nested object
 * and removes the array key from it with removeEventsKey. That nested object lives inside params,
 * so the removal also changes the stored params. A failure in the constructor is logged and leaves
 * only the fields set before it.
 */
package com.xiaomi.onetrack.db.model;

import android.text.TextUtils;

import com.xiaomi.onetrack.config.EventConfigStore;
import com.xiaomi.onetrack.f.EventInfo;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import app.decoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.decoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class EventBatch extends EventInfo {
    private static final String NULL_VALUE = null;
    /**
     * Stays null when the array is missing or empty, so callers of getEvents must handle null.
     */
    private List<EventRecord> events = null;

    public EventBatch(String eventName, String appId, String category, String eventValue) {
        try {
            setEventName(eventName);
            setCategory(category);
            setAppId(appId);
            setCreateTime(System.currentTimeMillis());
            JSONObject params = new JSONObject(eventValue);
            // getJSONObject throws if the key is absent or is not an object, which ends the
            // constructor before params and priority are set.
            JSONObject jSONObject2 = params.getJSONObject(StringDecoder2.decode(new byte[]{}, 62));
            setParams(params);
            setPriority(EventConfigStore.getInstance().getInt(eventName, category, StringDecoder2.decode(new byte[]{}, 57), 0));
            // The array must be read here, before removeEventsKey deletes it from the same object.
            parseEvents(jSONObject2);
            removeEventsKey(jSONObject2);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 231) + e.toString());
        }
    }

    private void removeEventsKey(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        if (jSONObject.has(EventInfo.Keys.ORIGIN)) {
            jSONObject.remove(EventInfo.Keys.ORIGIN);
        }
    }

    public List<EventRecord> getEvents() {
        return this.events;
    }

    public void parseEvents(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        try {
            JSONArray optJSONArray = jSONObject.optJSONArray(EventInfo.Keys.ORIGIN);
            if (optJSONArray != null && optJSONArray.length() > 0) {
                ArrayList<EventRecord> arrayList = new ArrayList<>();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    String optString = optJSONArray.optString(i);
                    if (!TextUtils.isEmpty(optString)) {
                        // Matching entries get a random UUID appended
                        if (optString.contains(StringDecoder.decode(new byte[]{52, 112, 76, 55, 49, 98, 84, 81, 47, 111, 98, 118, 106, 117, 71, 77, 53, 99, 117, 111, 120, 54, 111, 61, 10}, 131)) && !optString.contains(StringDecoder.decode(new byte[]{}, 161))) {
                            // The separator placed before the random UUID depends on whether the
                            // entry contains a further marker. Either way, the suffix makes
                            // repeated entries distinct.
                            if (optString.contains(StringDecoder2.decode(new byte[]{}, 83))) {
                                optString = optString + StringDecoder2.decode(new byte[]{}, 203) + UUID.randomUUID().toString();
                            } else {
                                optString = optString + StringDecoder.decode(new byte[]{}, 99) + UUID.randomUUID().toString();
                            }
                        }
                        // Each record takes the batch's event name as package name, category as
                        // session id, create time as timestamp and app id as app key. The array
                        // entry becomes the record's app id.
                        EventRecord eventRecord = new EventRecord();
                        eventRecord.setPackageName(getEventName());
                        eventRecord.setSessionId(getCategory());
                        eventRecord.setTimestamp(getCreateTime());
                        eventRecord.setAppKey(getAppId());
                        eventRecord.setAppId(optString);
                        arrayList.add(eventRecord);
                    }
                }
                // An array holding only empty entries yields an empty, non-null list.
                this.events = arrayList;
            }
        } catch (Throwable th) {
            // Throwable is caught here, so a failure partway through the loop leaves events as it
            // was before the call.
            Logger2.log(StringDecoder.decode(new byte[]{}, 194), StringDecoder2.decode(new byte[]{}, 106) + th.getMessage());
        }
    }
}
