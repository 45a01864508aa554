/*
 * Runnable that stores one named event's data through EventCache when a dispatcher runs it.
 */
package com.xiaomi.onetrack.database;

public class SaveRecordTask implements Runnable {
    public final String name;
    public final String data;

    public SaveRecordTask(String name, String data) {
        this.name = name;
        this.data = data;
    }

    @Override
    public void run() {
        EventCache.saveEvent(this.name, this.data);
    }
}
