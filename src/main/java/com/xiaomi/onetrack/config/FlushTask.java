/*
 * Runnable that writes a list of event records to the config database; saveEntriesAsync posts it
 * to TaskDispatcher so the SQLite transaction runs off the caller's thread.
 */
package com.xiaomi.onetrack.config;

import java.util.ArrayList;

public class FlushTask implements Runnable {
    public final EventConfigStore manager;
    public final ArrayList<EventRecord> records;

    public FlushTask(EventConfigStore manager, ArrayList<EventRecord> records) {
        this.manager = manager;
        this.records = records;
    }

    @Override
    public void run() {
        EventConfigStore.writeEntries(this.manager, this.records);
    }
}
