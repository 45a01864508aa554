/*
 * Answers AnalyticsSdk's event queries: when each event was last recorded, and the ad display
 * counts that EventCounter keeps. Watched events and their listener are EventCounter's.
 */
package app.usage.tracker;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.loader.MmkvStore;
import app.usage.core.config.base.CallbackSingletonBase;

public class EventRecorder {
    /**
     * Prefix of the store keys, with the event name appended, so event "x" is kept under
     * "event_trigger_time_x".
     */
    private static final String TRIGGER_TIME_KEY = "event_trigger_time_";
    static EventRecorder instance;

    public interface CountListener extends CallbackSingletonBase.ResultCallback {
    }

    public static synchronized EventRecorder getInstance() {
        if (instance == null) {
            instance = new EventRecorder();
        }
        return instance;
    }

    /**
     * Stores only the current wall-clock time under the event's key, overwriting any earlier time,
     * so just the latest occurrence is kept; params are not stored.
     */
    public void recordEvent(String eventName, HashMap<String, String> params) {
        MmkvStore.putLong(TRIGGER_TIME_KEY + eventName, System.currentTimeMillis());
    }

    /**
     * True once recordEvent has stored a time for this name, because the read falls back to 0 when
     * the key is absent.
     */
    public boolean isEventTrigger(String eventName) {
        return getEventTriggerNewTime(eventName) > 0;
    }

    public long getEventTriggerNewTime(String eventName) {
        return MmkvStore.getLong(TRIGGER_TIME_KEY + eventName, 0L);
    }

    /**
     * Both display counts are kept by EventCounter; this class only forwards the queries, and the
     * watched keys and listener below go to EventCounter as well.
     */
    public int getAdTypeDisplayCount(String adType) {
        return EventCounter.getInstance().getCount(adType);
    }

    public int getAdTypeDisplayIgnoreAdOutsideCount(String adType) {
        return EventCounter.getInstance().getTrackedCount(adType);
    }

    public void registerMonitorEvent(ArrayList<String> eventList) {
        EventCounter.getInstance().setKeys(eventList);
    }

    public void setAppointEventListener(CountListener listener) {
        EventCounter.getInstance().setListener(listener);
    }
}
