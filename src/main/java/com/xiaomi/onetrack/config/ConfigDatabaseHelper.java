/*
 * Opens the local SQLite file for remote event configs and creates its single table on first use.
 * DeleteTask reaches it through EventConfigStore to remove rows by event name.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The remote-config table: one row per event name with its config JSON, version string and expiry time.
 */
public class ConfigDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "onetrack_config.db";
    private static final int DB_VERSION = 1;
    public static final String TABLE = "event_config";
    public static final String COLUMN_NAME = "event_name";

    public ConfigDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // event_name is UNIQUE, so SQLite rejects a second insert for a name already stored.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_NAME
                + " TEXT UNIQUE, config TEXT, version TEXT, timestamp INTEGER)");
    }

    /**
     * Empty because the schema has only version 1; raising DB_VERSION would call this with nothing
     * migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
