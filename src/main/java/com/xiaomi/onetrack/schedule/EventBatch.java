package com.xiaomi.onetrack.schedule;

import com.xiaomi.onetrack.db.model.EventRecord;

import java.util.ArrayList;

/**
 * One batch of pending tracking-URL records and whether it is the last one.
 */
public class EventBatch {
    public final int count;
    public final ArrayList<EventRecord> records;
    public final boolean isLastBatch;

    public EventBatch(int count, ArrayList<EventRecord> records, boolean isLastBatch) {
        this.count = count;
        this.records = records;
        this.isLastBatch = isLastBatch;
    }
}
