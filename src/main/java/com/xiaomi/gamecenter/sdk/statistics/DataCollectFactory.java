/*
 * Singleton event sink with two bounded histories, one for numeric events and one for page events,
 * which covers clicks and page views. Each track call records the bean, forwards it with the
 * current fuid to the OneTrack field when that field is set, and drops the oldest entry once a
 * list grows past MAX_EVENTS. The lists and fuid are touched only inside methods synchronized on
 * the instance, and getNumEvents hands out a copy.
 */
package com.xiaomi.gamecenter.sdk.statistics;

import com.xiaomi.gamecenter.sdk.log.Logger;

import com.xiaomi.onetrack.OneTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the SDK's analytics events: each goes on to OneTrack (once the SDK's init has made it), and the latest
 * MAX_EVENTS stay here, in order.
 */
public class DataCollectFactory {

    private static final DataCollectFactory INSTANCE = new DataCollectFactory();
    public static final int MAX_EVENTS = 1000;

    private final List<OneTrackNumBean> numEvents = new ArrayList<>();
    private final List<OneTrackEventBean> clickEvents = new ArrayList<>();
    private String fuid;
    /**
     * Public and null until it is assigned; events tracked before then are only stored here, and
     * nothing here sends them once it is set.
     */
    public OneTrack oneTrack;

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void trackNum(OneTrackNumBean bean) {
        Logger.d(Logger.DEF_TAG, "track " + bean);
        numEvents.add(bean);
        if (oneTrack != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("num", bean.num);
            params.put("step", bean.step);
            params.put("exStack", bean.exStack);
            // fuid is whatever updateFuid last set when the event is tracked, and may still be
            // null.
            params.put("fuid", fuid);
            oneTrack.track(bean.eventType, params);
        }
        // The trim comes after the add, so the list holds at most MAX_EVENTS: the 1001st event
        // pushes out the first. remove(0) shifts every remaining element.
        if (numEvents.size() > MAX_EVENTS) {
            numEvents.remove(0);
        }
    }

    public synchronized void trackClick(OneTrackEventBean bean) {
        clickEvents.add(bean);
        if (oneTrack != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("curpageName", bean.curpageName);
            params.put("curpageId", bean.curpageId);
            params.put("curpageEventId", bean.curpageEventId);
            params.put("fuid", fuid);
            oneTrack.track(bean.curpageEventName, params);
        }
        if (clickEvents.size() > MAX_EVENTS) {
            clickEvents.remove(0);
        }
    }

    /** A page view: kept with the clicks, as one kind of page event. */
    public void trackPV(OneTrackEventBean bean) {
        trackClick(bean);
    }

    public synchronized void updateFuid(String fuid) {
        this.fuid = fuid;
    }

    public synchronized String getFuid() {
        return fuid;
    }

    public synchronized List<OneTrackNumBean> getNumEvents() {
        // Returns a copy, so a caller can iterate it without holding the lock and cannot change
        // the stored history.
        return new ArrayList<>(numEvents);
    }
}
