package com.xiaomi.gamecenter.sdk.statistics;

import com.xiaomi.gamecenter.sdk.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the SDK's analytics events. They stay here, in order (the latest MAX_EVENTS), until
 * OneTrack takes them (the OneTrack part is written apart).
 */
public class DataCollectFactory {

    private static final DataCollectFactory INSTANCE = new DataCollectFactory();
    public static final int MAX_EVENTS = 1000;

    private final List<OneTrackNumBean> numEvents = new ArrayList<>();
    private final List<OneTrackEventBean> clickEvents = new ArrayList<>();
    private String fuid;

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void trackNum(OneTrackNumBean bean) {
        Logger.d(Logger.DEF_TAG, "track " + bean);
        numEvents.add(bean);
        if (numEvents.size() > MAX_EVENTS) {
            numEvents.remove(0);
        }
    }

    public synchronized void trackClick(OneTrackEventBean bean) {
        clickEvents.add(bean);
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
        return new ArrayList<>(numEvents);
    }
}
