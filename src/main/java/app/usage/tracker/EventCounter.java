/*
 * Counts one kind of event in persistent key-value storage, per id read from the event's parameter
 * map, and can pass that event on to a registered callback. record is the entry point: when the
 * key equals one decoded constant and params is non-null, it updates a plain counter and a tracked
 * counter, then notifies the listener if the key is in the configured key list. The tracked
 * counter skips events whose package-name entry is empty or equals one decoded value. getCount and
 * getTrackedCount read the counters back, and the setters fill the shared keys and listener fields
 * that record checks.
 */
package app.usage.tracker;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.shared.text.codec.runtime.StringDecoder;
import app.shared.text.codec.runtime.StringDecoder2;
import app.bootstrap.ThreadUtils.DebugLog;
import app.bootstrap.ThreadUtils.MmkvStore;
import app.usage.core.config.base.CallbackSingletonBase;

public class EventCounter {
    public static EventCounter instance;
    public ArrayList<String> keys;
    public CallbackSingletonBase.ResultCallback listener;

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static EventCounter getInstance() {
        if (instance == null) {
            instance = new EventCounter();
        }
        return instance;
    }

    /**
     * Adds one to the stored count for the id in data; the storage key is a decoded prefix plus
     * the id, so a missing id entry becomes the text "null".
     */
    public final void incrementCount(HashMap<String, String> data) {
        String msg = StringDecoder2.decode(new byte[]{}, 250) + data;
        DebugLog.logDebugTagged(StringDecoder2.decode(new byte[]{}, 204), msg);
        String id = data.get(StringDecoder2.decode(new byte[]{}, 153));
        int nowCount = MmkvStore.getInt(StringDecoder2.decode(new byte[]{}, 147) + id, 0) + 1;
        MmkvStore.putInt(StringDecoder2.decode(new byte[]{}, 74) + id, nowCount);
    }

    public final void countTracked(HashMap<String, String> data) {
        String msg = StringDecoder.decode(new byte[]{}, 43) + data;
        DebugLog.logDebugTagged(StringDecoder.decode(new byte[]{}, 146), msg);
        String id = data.get(StringDecoder.decode(new byte[]{}, 85));
        String pkgName = data.get(StringDecoder2.decode(new byte[]{}, 162));
        // The id is read before this check but is used only when the event passes it.
        if (TextUtils.isEmpty(pkgName) || StringDecoder.decode(new byte[]{}, 145).equals(pkgName)) {
            return;
        }
        int nowCount = MmkvStore.getInt(StringDecoder2.decode(new byte[]{}, 64) + id, 0) + 1;
        MmkvStore.putInt(StringDecoder2.decode(new byte[]{}, 203) + id, nowCount);
    }

    /**
     * Returns 0 when nothing has been stored for this id.
     */
    public int getCount(String id) {
        return MmkvStore.getInt(StringDecoder2.decode(new byte[]{}, 74) + id, 0);
    }

    public int getTrackedCount(String id) {
        return MmkvStore.getInt(StringDecoder2.decode(new byte[]{}, 203) + id, 0);
    }

    /**
     * A null listener is ignored, so this method cannot clear a listener once set.
     */
    public void setListener(CallbackSingletonBase.ResultCallback listener) {
        String msg = StringDecoder.decode(new byte[]{}, 48) + listener;
        DebugLog.logDebugTagged(StringDecoder2.decode(new byte[]{}, 38), msg);
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Null or empty lists are ignored and the previous keys stay.
     */
    public void setKeys(ArrayList<String> keys) {
        String msg = StringDecoder.decode(new byte[]{}, 253) + String.valueOf(keys);
        DebugLog.logDebugTagged(StringDecoder2.decode(new byte[]{}, 155), msg);
        if (keys != null && keys.size() > 0) {
            this.keys = keys;
        }
    }

    public void record(String key, HashMap<String, String> params) {
        String msg = StringDecoder.decode(new byte[]{}, 212) + key + StringDecoder2.decode(new byte[]{}, 139) + params;
        DebugLog.logDebugTagged(StringDecoder2.decode(new byte[]{}, 110), msg);
        // Any other key, or null params, is logged and dropped without counting.
        if (StringDecoder2.decode(new byte[]{}, 217).equals(key) && params != null) {
            incrementCount(params);
            countTracked(params);
            // Counting has already happened by here; the callback is an extra step that needs keys
            // set, the key listed and a listener present.
            if (keys != null && keys.contains(key) && listener != null) {
                listener.onResult(key, params);
            }
        }
    }
}
