package com.xiaomi.onetrack.config;

public class DeleteTask implements Runnable {
    public final ConfigManager2 manager;
    public final String name;

    public DeleteTask(ConfigManager2 manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    @Override
    public void run() {
        ConfigManager2.getDbHelper(this.manager).getWritableDatabase()
                .delete(ConfigDatabaseHelper.TABLE, ConfigDatabaseHelper.COLUMN_NAME + "=?", new String[]{this.name});
    }
}
