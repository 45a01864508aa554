/*
 * Runnable that deletes stored records older than midnight seven days ago, then counts the records
 * that remain and sets TrackConfig's paused flag when that count is zero. All of this work runs
 * while holding the lock on the owner's helper, so it cannot interleave with other code that
 * synchronizes on the same helper.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

import obfuscation.runtime.strings.crypto.decoder.StringDecoder;
import obfuscation.runtime.strings.crypto.decoder.StringDecoder2;

public class ExpiredRecordCleaner implements Runnable {
    public final EventDatabase owner;

    public ExpiredRecordCleaner(EventDatabase cacheStore) {
        this.owner = cacheStore;
    }

    @Override
    public void run() {
        Cursor cursor = null;
        // The cursor is closed inside this block on both the normal path and the exception path,
        // so the lock is not released while it is still open.
        synchronized (EventDatabase.getHelper(this.owner)) {
            try {
                try {
                    SQLiteDatabase writableDatabase = EventDatabase.getHelper(this.owner).getWritableDatabase();
                    // Cut-off time: midnight seven days ago
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // The default lenient Calendar rolls back across the year boundary: day 3
                    // minus 7 gives -4, which resolves to a day late in the previous year.
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    long timeInMillis = calendar.getTimeInMillis();
                    String selection = StringDecoder.decode(new byte[]{}, 38);
                    // The cutoff is the only bound argument, and the same selection and argument
                    // array are passed again to delete.
                    String[] selectionArgs = {Long.toString(timeInMillis)};
                    cursor = writableDatabase.query(StringDecoder.decode(new byte[]{}, 220), new String[0], selection, selectionArgs, null, null, StringDecoder2.decode(new byte[]{}, 111));
                    // Delete runs only when the query found at least one row; the logged value is
                    // the row count that delete returns.
                    if (cursor.getCount() != 0) {
                        Logger2.log(StringDecoder.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 236) + writableDatabase.delete(StringDecoder.decode(new byte[]{}, 97), selection, selectionArgs));
                    }
                    long countRecords = EventDatabase.getInstance().count();
                    // The count is taken after the delete, so paused becomes true exactly when no
                    // records remain.
                    TrackConfig.setPaused(countRecords == 0);
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder2.decode(new byte[]{}, 220));
                    sb.append(countRecords);
                    Logger2.log(StringDecoder.decode(new byte[]{}, 77), sb.toString());
                } catch (Exception e) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(StringDecoder.decode(new byte[]{}, 4));
                    sb2.append(e);
                    Logger2.logFailure(StringDecoder2.decode(new byte[]{}, 253), sb2.toString());
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
