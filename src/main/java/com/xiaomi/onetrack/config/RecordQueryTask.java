/*
 * Looks up one stored event row by the id given at construction and builds an EventRecord from it.
 * The query goes through the store's database helper, reads only the first matching row, parses
 * its extras JSON and derives the priority from those extras. Query and parse errors are logged
 * and become a null result rather than an exception. Once a cursor is opened, it is closed on
 * every path. call() only delegates to queryRecord, so the task can be submitted wherever a
 * Callable is accepted.
 */
package com.xiaomi.onetrack.config;

import android.database.Cursor;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class RecordQueryTask implements Callable {
    public final EventConfigStore store;
    public final String recordId;

    public RecordQueryTask(EventConfigStore store, String recordId) {
        this.store = store;
        this.recordId = recordId;
    }

    /**
     * Returns null when no row matches or when any Exception occurs; only Throwables the inner
     * catch does not handle propagate.
     */
    public EventRecord queryRecord() throws Exception {
        Cursor cursor = null;
        EventRecord event = null;
        boolean failed = false;
        try {
            try {
                String whereClause = StringDecoder.decode(new byte[]{}, 242);
                // recordId is passed as the only selection argument, so the where clause must hold
                // exactly one placeholder.
                cursor = EventConfigStore.getDbHelper(store).getWritableDatabase()
                        .query(StringDecoder2.decode(new byte[]{}, 223),
                                null, whereClause, new String[]{recordId},
                                null, null, null);
                int eventNameIndex = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 231));
                int extrasIndex = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 174));
                int channelIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 110));
                int timestampIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 99));
                // Only the first matching row is used; further rows with the same id are ignored.
                if (cursor.moveToNext()) {
                    EventRecord record = new EventRecord();
                    record.eventName = cursor.getString(eventNameIndex);
                    String extrasStr = cursor.getString(extrasIndex);
                    // Null or empty extras leave extras null, and parseSampleRate is then called
                    // with null.
                    if (!TextUtils.isEmpty(extrasStr)) {
                        record.extras = new JSONObject(extrasStr);
                    }
                    // Must run after extras is parsed, since the priority is computed from them.
                    record.priority = EventConfigStore.parseSampleRate(record.extras);
                    record.channel = cursor.getString(channelIndex);
                    record.timestamp = cursor.getLong(timestampIndex);
                    event = record;
                }
            } catch (Exception e) {
                // Flags the failure so the close handler below can log a message for this outcome;
                // event is still null here because it is assigned last.
                failed = true;
                Logger2.log(StringDecoder.decode(new byte[]{}, 160), e.getMessage());
            }
        } catch (Throwable th) {
            // Reached only for Throwables the inner catch lets through, including one thrown while
            // logging; the cursor is closed before rethrowing so it is not left open.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 95),
                            StringDecoder2.decode(new byte[]{}, 180));
                }
            }
            throw th;
        }
        // Each outcome logs its own message if closing the cursor fails
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                // failed is checked first, since a failed query always leaves event null.
                if (failed) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 66),
                            StringDecoder.decode(new byte[]{}, 162));
                } else if (event != null) {
                    Logger2.log(StringDecoder2.decode(new byte[]{}, 88),
                            StringDecoder.decode(new byte[]{}, 13));
                } else {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 108),
                            StringDecoder2.decode(new byte[]{}, 206));
                }
            }
        }
        return event;
    }

    @Override
    public Object call() throws Exception {
        // Lets the lookup run as a Callable, returning the same record or null.
        return queryRecord();
    }
}
