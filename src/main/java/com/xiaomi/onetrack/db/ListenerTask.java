/*
 * Runs against one event. When it is an EventBatch, each record in its list is stored through
 * EventDatabase.storeRecord in list order. Any other event, or a batch whose list is null, stores
 * nothing.
 */
package com.xiaomi.onetrack.db;

import com.xiaomi.onetrack.db.model.EventBatch;
import com.xiaomi.onetrack.db.model.EventRecord;
import com.xiaomi.onetrack.f.EventInfo;

import java.util.List;

/**
 * Stores the tracking URLs an ad event carries, one ping record each.
 */
public class ListenerTask implements Runnable {
    public final EventDatabase database;
    public final EventInfo event;

    public ListenerTask(EventDatabase database, EventInfo event) {
        this.database = database;
        this.event = event;
    }

    @Override
    public void run() {
        if (!(this.event instanceof EventBatch)) {
            return;
        }
        List<EventRecord> records = ((EventBatch) this.event).getEvents();
        if (records != null) {
            for (EventRecord record : records) {
                EventDatabase.storeRecord(this.database, record);
            }
        }
    }
}
