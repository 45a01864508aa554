package com.xiaomi.onetrack.config;

import java.util.ArrayList;

public class FlushTask implements Runnable {
    public final ConfigManager2 manager;
    public final ArrayList<EventRecord> records;

    public FlushTask(ConfigManager2 manager, ArrayList<EventRecord> records) {
        this.manager = manager;
        this.records = records;
    }

    @Override
    public void run() {
        ConfigManager2.writeEntries(this.manager, this.records);
    }
}
