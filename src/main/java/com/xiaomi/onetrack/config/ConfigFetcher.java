/*
 * Fetches per-event configuration from a remote endpoint and stores the results through
 * EventConfigStore. fetchConfig checks the stored record's timestamp and, when it is stale or
 * absent, calls requestConfigs. requestConfigs sends device and app fields plus a JSON list of
 * event names and stored versions through HttpUtil.submit, then passes the reply to
 * handleResponse. On a success code, handleResponse sets a 30-minute in-memory expiry for each
 * requested event, and processItems sends each returned item to one of three save paths and writes
 * placeholder records for requested events the server did not return. The fetching flag lets only
 * one request run at a time; FetchHandler and the queue methods hand work to TaskExecutor.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PermissionUtil;
import com.xiaomi.onetrack.util.ConfigUtil;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.runtime.support.codec.decode.StringDecoder;
import strings.runtime.support.codec.decode.StringDecoder2;

public class ConfigFetcher {
    private static final String CONFIG_KEY_153 = StringDecoder2.decode(new byte[]{}, 153);

    private static ConcurrentHashMap<String, Boolean> keyStates = new ConcurrentHashMap<>();

    public static final String CONFIG_KEY_15 = StringDecoder.decode(new byte[]{}, 15);
    public static final String CONFIG_KEY_137 = StringDecoder2.decode(new byte[]{}, 137);
    public static final String CONFIG_KEY_65 = StringDecoder.decode(new byte[]{}, 65);
    public static final String CONFIG_KEY_51 = StringDecoder.decode(new byte[]{}, 51);
    public static final String CONFIG_KEY_202 = StringDecoder.decode(new byte[]{}, 202);
    public static final String CONFIG_KEY_78 = StringDecoder.decode(new byte[]{}, 78);
    public static final String CONFIG_KEY_88 = StringDecoder.decode(new byte[]{}, 88);
    public static final String CONFIG_KEY_230 = StringDecoder2.decode(new byte[]{}, 230);
    private static final String CONFIG_KEY_12 = StringDecoder.decode(new byte[]{}, 12);
    private static final String CONFIG_KEY_143 = StringDecoder2.decode(new byte[]{}, 143);
    private static final String CONFIG_KEY_81 = StringDecoder2.decode(new byte[]{}, 81);
    private static final String CONFIG_KEY_138 = StringDecoder.decode(new byte[]{}, 138);
    private static final String CONFIG_KEY_139 = StringDecoder2.decode(new byte[]{}, 139);
    private static final String CONFIG_KEY_175 = StringDecoder2.decode(new byte[]{}, 175);
    private static final String CONFIG_KEY_161 = StringDecoder2.decode(new byte[]{}, 161);
    
    private static final int CODE_NONE = 0;
    private static final int CODE_ENABLE = 1;
    private static final int CODE_DISABLE = 2;
    
    private static final int CODE_SUCCESS = 0;
    private static final int DEFAULT_PERCENT = 100;

    private static final long REQUEST_INTERVAL_MS = 1800000; // 30分钟
    private static final long EXPIRE_WINDOW_MS = 172800000; // 过期时间窗口，2天
    
    /**
     * Set while a request is in flight; a second requestConfigs call during that time returns at
     * once and is dropped, not queued.
     */
    private static AtomicBoolean fetching = new AtomicBoolean(false);
    /**
     * Created at class initialisation and bound to the main looper, so its messages are handled on
     * the main thread.
     */
    private static FetchHandler handler = new FetchHandler(Looper.getMainLooper());
    /**
     * Event name to the wall-clock time in milliseconds until which a fresh request is not needed;
     * entries are written only by markExpiry after a successful response.
     */
    private static ConcurrentHashMap<String, Long> expireTimes = new ConcurrentHashMap<>();

    public static ConcurrentHashMap getKeyStates() {
        return keyStates;
    }

    public static FetchHandler getHandler() {
        return handler;
    }

    /**
     * Checks only the in-memory expiry map, not the timestamp stored by EventConfigStore that
     * fetchConfig uses.
     */
    public static boolean needsRefresh(String eventName) {
        return isExpired(eventName);
    }

    /**
     * With no network it reports not stale, so no request is attempted offline; a missing stored
     * record counts as stale.
     */
    private static boolean isConfigStale(String eventName) {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 78));
            return false;
        }
        EventRecord record = EventConfigStore.getInstance().getEntry(eventName);
        if (record == null) {
            return true;
        }

        long expireTime = record.timestamp;
        // Stale when the timestamp is in the past or more than two days ahead. processItems stores
        // now plus one day plus under one day of jitter, so a fresh value lands just inside the
        // window; a timestamp that appears too far ahead, such as after the clock moves back,
        // forces a refetch.
        return expireTime < System.currentTimeMillis() || expireTime - System.currentTimeMillis() > EXPIRE_WINDOW_MS;
    }

    private static boolean isExpired(String eventName) {
        Long expireTime = expireTimes.get(eventName);
        // Unknown names are expired. For example, with now = 1,000,000 and a stored expiry of
        // 1,600,000, the difference of 600,000 is neither negative nor above 1,800,000, so the
        // event is not expired; a difference above 30 minutes is treated as expired.
        return expireTime == null || expireTime - System.currentTimeMillis() < 0 || expireTime - System.currentTimeMillis() > REQUEST_INTERVAL_MS;
    }

    /**
     * Wraps the single name in a new list because later steps may remove entries from the list
     * they receive.
     */
    public static void fetchConfig(String eventName) {
        if (isConfigStale(eventName)) {
            ArrayList<String> names = new ArrayList<>();
            names.add(eventName);
            requestConfigs(names);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 124), StringDecoder2.decode(new byte[]{}, 165));
        }
    }
    
    /**
     * Skips the staleness check. The caller's list is passed through and may have entries removed
     * by pruneAndReschedule; if removal throws, the error is caught and logged there.
     */
    public static void fetchConfigs(List eventNames) {
        requestConfigs(eventNames);
    }
    
    /**
     * Runs the HTTP call synchronously on the calling thread. The restriction check comes before
     * the flag, so a restricted call never takes the flag.
     */
    private static void requestConfigs(List<String> eventNames) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 242), StringDecoder2.decode(new byte[]{}, 21) + eventNames.toString());
        if (PermissionUtil.isRestricted(StringDecoder2.decode(new byte[]{}, 21))) {
            return;
        }
        // compareAndSet makes the check and the claim one atomic step, so two threads cannot both
        // pass.
        if (!fetching.compareAndSet(false, true)) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        try {
            Context ctx = AppContext.getContext();
            headers.put(StringDecoder2.decode(new byte[]{}, 42), OaidProvider.getInstance().getOaid(ctx));
            headers.put(StringDecoder.decode(new byte[]{}, 35), PermissionUtil.getOsVersion());
            headers.put(StringDecoder2.decode(new byte[]{}, 172), PermissionUtil.getDeviceModel());
            headers.put(StringDecoder2.decode(new byte[]{}, 193), PermissionUtil.isInternational() ? StringDecoder2.decode(new byte[]{}, 202) : StringDecoder.decode(new byte[]{}, 15));
            headers.put(StringDecoder2.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 62));
            headers.put(StringDecoder.decode(new byte[]{}, 12), AppContext.getAppId());
            headers.put(StringDecoder.decode(new byte[]{}, 105), PermissionUtil.getRegion());
            headers.put(StringDecoder.decode(new byte[]{}, 168), DeviceUtil.getDeviceId());
            headers.put(StringDecoder2.decode(new byte[]{}, 155), PermissionUtil.getLanguage());
            // One of the request fields is a JSON array string listing each event name with its
            // stored config version.
            headers.put(StringDecoder.decode(new byte[]{}, 188), buildRequestItems(eventNames));
            headers.put(StringDecoder2.decode(new byte[]{}, 227), AppContext.getAppVersion());
            headers.put(StringDecoder2.decode(new byte[]{}, 73), StringDecoder2.decode(new byte[]{}, 77));
            headers.put(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 79));
            String configUrl = ConfigUtil.getInstance().getConfigUrl();
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 194) + configUrl);
            
            // Blocks until the server replies; the reply and the original name list then go to
            // handleResponse.
            String response = HttpUtil.submit(configUrl, headers, true);
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 165) + response);
            handleResponse(response, eventNames);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 148), StringDecoder2.decode(new byte[]{}, 90) + e.getMessage());
        } finally {
            // Cleared in finally so that a thrown exception or an early failure cannot leave the
            // flag stuck and block every later request.
            fetching.set(false);
        }
    }
    
    /**
     * Gives the event name to a FetchTask on TaskExecutor instead of fetching on the caller's
     * thread.
     */
    public static void queueFetch(String eventName) {
        FetchTask task = new FetchTask(eventName);
        TaskExecutor.execute(task);
    }
    
    /**
     * An empty or null reply is ignored, and no expiry is recorded, so the events stay eligible
     * for another request.
     */
    public static void handleResponse(String responseData, List<String> requestedEvents) {
        if (TextUtils.isEmpty(responseData)) {
            return;
        }
        try {
            JSONObject root = new JSONObject(responseData);
            // optInt returns 0 when the field is missing, and 0 equals CODE_SUCCESS, so a reply
            // with no code field is handled as a success.
            int code = root.optInt(StringDecoder.decode(new byte[]{}, 231));
            if (code == CODE_SUCCESS) {
                // Expiry is recorded before the items are parsed, so a parse failure below still
                // suppresses new requests for these events for 30 minutes.
                markExpiry(requestedEvents);
                JSONObject dataObj = root.optJSONObject(StringDecoder.decode(new byte[]{}, 38));
                // If the data object is absent, this call throws, and the catch below logs the
                // exception.
                JSONArray items = dataObj.optJSONArray(StringDecoder2.decode(new byte[]{}, 233));
                processItems(items, requestedEvents);
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 179) + e.toString());
        }
    }

    /**
     * Stamps every requested name, not only the ones the server returned, with now plus
     * REQUEST_INTERVAL_MS.
     */
    private static void markExpiry(List<String> eventNames) {
        if (eventNames != null && eventNames.size() != 0) {
            for (int i = 0; i < eventNames.size(); i++) {
                expireTimes.put(eventNames.get(i), System.currentTimeMillis() + REQUEST_INTERVAL_MS);
            }
        }
    }

    /**
     * Builds one object per name holding the name and its stored version; if an exception stops
     * the loop, the array built so far is still returned.
     */
    private static String buildRequestItems(List<String> eventNames) {
        JSONArray result = new JSONArray();
        try {
            for (int i = 0; i < eventNames.size(); i++) {
                JSONObject item = new JSONObject();
                String name = eventNames.get(i);
                item.put(StringDecoder2.decode(new byte[]{}, 20), name);
                item.put(StringDecoder2.decode(new byte[]{}, 46), EventConfigStore.getInstance().getConfigVersion(name));
                result.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
    /**
     * All items from one response share the same computed timestamp, so records saved together
     * expire together.
     */
    private static void processItems(JSONArray items, List<String> requestedEvents) throws JSONException {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 5));
        // Expiry is one day plus a random jitter of up to another day
        long time = System.currentTimeMillis() + 86400000 + (long) new Random().nextInt(86400000);
        // No items at all: every requested event gets a placeholder record with the new timestamp,
        // so fetchConfig will not treat them as stale until it passes.
        if (items == null || items.length() <= 0) {
            scheduleItems(requestedEvents, time);
            return;
        }

        ArrayList<String> appliedEvents = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Non-object entries give an empty name and are skipped, which also keeps applyItem
            // from receiving a null item on this path.
            String eventName = item == null ? "" : item.optString(StringDecoder2.decode(new byte[]{}, 14));
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 68), StringDecoder2.decode(new byte[]{}, 66) + eventName);
            if (!TextUtils.isEmpty(eventName)) {
                appliedEvents.add(eventName);
                applyItem(eventName, item, time);
            }
        }
        // Names that were requested but not returned get placeholder records. For example, if A, B
        // and C are requested and only B comes back, A and C are stored with the shared timestamp.
        pruneAndReschedule(requestedEvents, time, appliedEvents);
    }
    /**
     * Chooses the save path. A positive stored mode that is at least the item's sample value wins
     * first; otherwise the item's state field decides.
     */
    private static void applyItem(String eventName, JSONObject item, long timestamp) throws JSONException {
        int sample = item == null ? 0 : item.optInt(StringDecoder.decode(new byte[]{}, 96));
        int mode = EventConfigStore.getInstance().getMode(eventName);
        Logger2.debug(StringDecoder.decode(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 110) + mode + StringDecoder2.decode(new byte[]{}, 196) + sample);
        // For example, a stored mode of 5 and a sample of 3 take the simple path. A mode of 0, or
        // a sample of 7, falls through to the state check.
        if (mode > 0 && sample <= mode) {
            saveSimpleItem(item, timestamp);
            return;
        }

        // A missing state field reads as 0 (CODE_NONE) and is handled the same as CODE_ENABLE.
        int state = item != null ? item.optInt(StringDecoder.decode(new byte[]{}, 47)) : -1;
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 95) + state);
        // Any other state value, including the -1 used for a null item, saves nothing and is only
        // logged.
        if (state == CODE_NONE || state == CODE_ENABLE) {
            saveItemWithSettings(item, timestamp, sample);
        } else if (state == CODE_DISABLE) {
            saveDetailedItem(item, timestamp);
        } else {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 252));
        }
    }
    /**
     * Saves a record only when the item has the required field. The record's extras come from
     * mergeFilters, which combines the stored array with the incoming one.
     */
    private static void saveDetailedItem(JSONObject item, long timestamp) {
        ArrayList<EventRecord> list = new ArrayList<>();
        if (item != null && item.has(StringDecoder.decode(new byte[]{}, 153))) {
            EventRecord record = new EventRecord();
            record.channel = item.optString(StringDecoder.decode(new byte[]{}, 158));
            record.eventName = item.optString(StringDecoder2.decode(new byte[]{}, 241));
            record.priority = parseSampleRate(item);
            record.timestamp = timestamp;
            // mergeFilters returns null on failure, and in that case the record is saved with no
            // extras.
            record.extras = mergeFilters(record.eventName, item);
            list.add(record);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 36), StringDecoder2.decode(new byte[]{}, 241));
        }
        if (!list.isEmpty()) {
            EventConfigStore.getInstance().saveEntriesAsync(list);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 223));
        }
    }
    /**
     * Stores only the name and timestamp, with no channel, priority or extras.
     */
    private static void saveSimpleItem(JSONObject item, long timestamp) {
        ArrayList<EventRecord> list = new ArrayList<>();
        if (item != null) {
            EventRecord record = new EventRecord();
            record.eventName = item.optString(StringDecoder2.decode(new byte[]{}, 215));
            record.timestamp = timestamp;
            list.add(record);
        }
        if (!list.isEmpty()) {
            EventConfigStore.getInstance().saveEntriesAsync(list);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 197));
        }
    }
    /**
     * Stores the whole incoming item as the record's extras. The sample argument is received but
     * not read in this body.
     */
    private static void saveItemWithSettings(JSONObject item, long timestamp, int sample) throws JSONException {
        ArrayList<EventRecord> list = new ArrayList<>();
        if (item != null) {
            EventRecord record = new EventRecord();
            record.channel = item.optString(StringDecoder.decode(new byte[]{}, 38));
            record.eventName = item.optString(StringDecoder.decode(new byte[]{}, 14));
            record.priority = parseSampleRate(item);
            record.timestamp = timestamp;
            // Runs only when the incoming item lacks this field, so the stored array is copied
            // into the item before it is saved and is not lost when the extras are overwritten.
            if (!item.has(StringDecoder.decode(new byte[]{}, 213))) {
                // Carry over the array kept in the previously stored config
                EventRecord config = EventConfigStore.getInstance().getEntry(record.eventName);
                if (config != null) {
                    JSONObject cfg = config.extras;
                    if (cfg != null && cfg.optJSONArray(StringDecoder.decode(new byte[]{}, 183)) != null) {
                        JSONArray items = config.extras.optJSONArray(StringDecoder2.decode(new byte[]{}, 165));
                        item.put(StringDecoder.decode(new byte[]{}, 28), items);
                    }
                }
            }
            // The same JSONObject is stored, so any later change to item would change the saved
            // extras.
            record.extras = item;
            list.add(record);
        }
        if (!list.isEmpty()) {
            EventConfigStore.getInstance().saveEntriesAsync(list);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 216), StringDecoder2.decode(new byte[]{}, 116));
        }
    }
    /**
     * Returns a percentage in 0 to 100. For example, 150 or -1 falls back to 100, and a missing
     * field also gives 100.
     */
    private static int parseSampleRate(JSONObject item) {
        int result = DEFAULT_PERCENT;
        try {
            int val = item.optInt(StringDecoder.decode(new byte[]{}, 53), DEFAULT_PERCENT);
            if (val >= 0 && val <= 100) {
                result = val;
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 182), StringDecoder2.decode(new byte[]{}, 156) + e.getMessage());
        }
        return result;
    }
    /**
     * Puts the merged array back into the incoming item and returns that item. It returns null
     * when lookup or merging throws.
     */
    private static JSONObject mergeFilters(String eventName, JSONObject item) {
        try {
            EventRecord record = EventConfigStore.getInstance().getEntry(eventName);
            JSONArray existing = record != null && record.extras != null ? record.extras.optJSONArray(StringDecoder.decode(new byte[]{}, 64)) : null;
            JSONArray incoming = item.optJSONArray(StringDecoder2.decode(new byte[]{}, 216));
            JSONArray merged = mergeArrays(existing, incoming);
            item.put(StringDecoder.decode(new byte[]{}, 224), merged);
            return item;
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 255), StringDecoder2.decode(new byte[]{}, 215) + e.toString());
            return null;
        }
    }
    /**
     * Merges by a sign field. Each incoming entry removes the first existing entry whose sign is
     * equal, then it is appended only if it passes the field test.
     */
    private static JSONArray mergeArrays(JSONArray existing, JSONArray incoming) {
        // combined starts as the stored record's own array, so removals and appends change that
        // stored extras object in place.
        JSONArray combined = existing;
        try {
            if (incoming != null) {
                for (int i = 0; i < incoming.length(); i++) {
                    JSONObject filter = incoming.optJSONObject(i);
                    String sign = filter.optString(StringDecoder2.decode(new byte[]{}, 233));
                    // Drop the existing entry that the incoming one replaces
                    if (combined != null) {
                        for (int j = 0; j < combined.length(); j++) {
                            String otherSign = combined.optJSONObject(j).optString(StringDecoder2.decode(new byte[]{}, 194));
                            if (TextUtils.equals(sign, otherSign)) {
                                // Only the first matching entry is removed, so a duplicate sign
                                // already in the existing array keeps one copy.
                                combined.remove(j);
                                break;
                            }
                        }
                    }
                    // An entry whose sign matched but failed this test is removed without
                    // replacement, so the incoming list can delete stored entries.
                    if (!filter.has(StringDecoder.decode(new byte[]{}, 161)) || (filter.has(StringDecoder2.decode(new byte[]{}, 216)) && !TextUtils.equals(filter.optString(StringDecoder.decode(new byte[]{}, 120)), StringDecoder.decode(new byte[]{}, 68)))) {
                        if (combined == null) {
                            combined = new JSONArray();
                        }
                        combined.put(filter);
                    }
                }
                return combined;
            }
            // A null incoming array returns the existing array unchanged, and that may be null.
            return combined;
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 163), StringDecoder2.decode(new byte[]{}, 87) + e.toString());
            // A null incoming entry throws here, and the entries merged up to that point are
            // returned.
            return combined;
        }
    }
    /**
     * Equal sizes are taken to mean every requested event was applied. removeAll changes the
     * requested list passed in from the caller.
     */
    private static void pruneAndReschedule(List<String> requestedEvents, long timestamp, List<String> appliedEvents) {
        try {
            if (requestedEvents.size() != appliedEvents.size()) {
                requestedEvents.removeAll(appliedEvents);
                scheduleItems(requestedEvents, timestamp);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 65), StringDecoder2.decode(new byte[]{}, 163) + e.toString());
        }
    }

    /**
     * Writes a placeholder record for each name with priority 100 and the given timestamp. An
     * empty list is still passed to saveEntriesAsync.
     */
    private static void scheduleItems(List<String> eventNames, long timestamp) {
        try {
            ArrayList<EventRecord> list = new ArrayList<>();
            for (int i = 0; i < eventNames.size(); i++) {
                EventRecord record = new EventRecord();
                record.eventName = eventNames.get(i);
                record.priority = 100;
                record.timestamp = timestamp;
                list.add(record);
            }
            EventConfigStore.getInstance().saveEntriesAsync(list);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 182) + e.toString());
        }
    }
    
    /**
     * Hands the event data to a ReportTask on TaskExecutor.
     */
    public static void queueReport(JSONObject eventData) {
        ReportTask task = new ReportTask(eventData);
        TaskExecutor.execute(task);
    }

    /**
     * Receives messages on the main looper and passes fetch work to TaskExecutor so the main
     * thread does not wait on it.
     */
    public static class FetchHandler extends Handler {
        
        private FetchHandler(Looper looper) {
            super(looper);
        }
        
        @Override
        public void handleMessage(Message message) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 169) + message.what);
            // Only what == 0 is handled; every other message code is ignored after logging.
            if (message.what != 0) {
                return;
            }
            
            Object eventObj = message.obj;
            if (eventObj == null) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 218));
                return;
            }
            
            try {
                // A payload that is not a String throws ClassCastException here, which the catch
                // logs, and no task is queued.
                String eventName = (String) eventObj;
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 48) + eventName);
                // The handler itself is passed to the task together with the event name.
                HandlerFetchTask task = new HandlerFetchTask(this, eventName);
                TaskExecutor.execute(task);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 157) + e.getMessage());
            }
        }
    }
}
