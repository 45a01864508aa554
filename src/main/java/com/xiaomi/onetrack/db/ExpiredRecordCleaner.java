/*
 * Runnable that deletes event rows matching a selection whose only argument is the
 * epoch-millisecond time of midnight seven days before now. It synchronizes on the object returned
 * by EventDatabase.getDbHelper, so it never overlaps other code locking that same object. It
 * queries with the selection first and issues the delete only when that query returns rows, then
 * logs the deleted count, and logs the remaining record count when logging is enabled.
 */
package com.xiaomi.onetrack.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

import app.decoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.decoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class ExpiredRecordCleaner implements Runnable {
    public final EventDatabase helper;

    public ExpiredRecordCleaner(EventDatabase eventDatabase) {
        this.helper = eventDatabase;
    }

    @Override
    public void run() {
        synchronized (EventDatabase.getDbHelper(this.helper)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase writableDatabase = EventDatabase.getDbHelper(this.helper).getWritableDatabase();
                // Midnight seven days ago
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // The Calendar from getInstance is lenient, so a day below 1 rolls into the
                // previous year: day 3 minus 7 gives -4, which resolves to late December.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                // Milliseconds are not cleared, so the cutoff keeps the current
                // millisecond-of-second.
                calendar.set(Calendar.SECOND, 0);
                String selection = StringDecoder.decode(new byte[]{}, 227);
                String[] selectionArgs = {Long.toString(calendar.getTimeInMillis())};
                cursor = writableDatabase.query(StringDecoder2.decode(new byte[]{}, 70), new String[0], selection, selectionArgs, null, null, StringDecoder.decode(new byte[]{}, 105));
                // The query result only decides whether to delete. The same selection and
                // arguments are reused, so both statements use the same cutoff.
                if (cursor.getCount() != 0) {
                    int deleted = writableDatabase.delete(StringDecoder2.decode(new byte[]{}, 217), selection, selectionArgs);
                    Logger2.log(StringDecoder2.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 60) + deleted);
                }
                // The record count is only computed when logging is on.
                if (Logger2.enabled) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 110) + this.helper.countRecords());
                }
            } catch (Exception e) {
                // Exceptions, including one from opening the database, are logged and not rethrown
                // to whoever runs this.
                Logger2.d(StringDecoder.decode(new byte[]{}, 149), StringDecoder2.decode(new byte[]{}, 201) + e);
            } finally {
                // Closed in finally so the cursor is released even when the delete or the logging
                // throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
