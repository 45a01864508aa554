/*
 * Deletes the config row stored under one event name. EventConfigStore.deleteEntry runs it on the
 * TaskDispatcher thread and waits for it to finish.
 */
package com.xiaomi.onetrack.config;

public class DeleteTask implements Runnable {
    public final EventConfigStore manager;
    public final String name;

    public DeleteTask(EventConfigStore manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    @Override
    public void run() {
        EventConfigStore.getDbHelper(this.manager).getWritableDatabase()
                .delete(ConfigDatabaseHelper.TABLE, ConfigDatabaseHelper.COLUMN_NAME + "=?", new String[]{this.name});
    }
}
