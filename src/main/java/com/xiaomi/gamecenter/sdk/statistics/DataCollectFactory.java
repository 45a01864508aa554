package com.xiaomi.gamecenter.sdk.statistics;

import com.xiaomi.gamecenter.sdk.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the SDK's analytics events. They stay here, in order, until OneTrack takes them
 * (the OneTrack part is written apart).
 */
public class DataCollectFactory {

    private static final DataCollectFactory INSTANCE = new DataCollectFactory();

    private final List<OneTrackNumBean> numEvents = new ArrayList<>();
    private final List<OneTrackEventBean> clickEvents = new ArrayList<>();
    private String fuid;

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void trackNum(OneTrackNumBean bean) {
        Logger.d(Logger.DEF_TAG, "track " + bean);
        numEvents.add(bean);
    }

    public synchronized void trackClick(OneTrackEventBean bean) {
        clickEvents.add(bean);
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
