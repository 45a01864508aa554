/*
 * Caches tracked events in a local SQLite table, with each event's params stored as an encrypted
 * blob, and returns them in size-bounded batches for reporting. A lazily created singleton owns
 * one DatabaseHelper. save posts an EventSaveTask to TaskDispatcher, and the constructor also
 * posts a cleanup task. Inserts and deletes lock on that helper. readBatch uses row priorities to
 * decide whether to hand out a batch. deleteByIds removes the reported rows and sets TrackConfig's
 * paused flag from the remaining row count. encrypt and decrypt both hash KeyProvider's key to
 * form the AES key, so stored rows decrypt only while that key stays the same.
 */
package com.xiaomi.onetrack.database;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.crypto.AesCrypto;
import com.xiaomi.onetrack.crypto.HashUtils;
import com.xiaomi.onetrack.crypto.KeyProvider;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.f.EventInfo;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.MiscUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class EventDatabase {
    private static final String TAG = StringDecoder2.decode(new byte[] {}, 133);
    private static final String LABEL = StringDecoder.decode(new byte[] {}, 24);
    /**
     * readBatch stops adding rows once the summed length of decrypted params reaches 307200
     * characters; the row that crosses the limit is still included.
     */
    private static final int MAX_BATCH_CHARS = 300 * 1024;
    private static final int MAX_RECORDS = 300;
    /**
     * insertEvent drops any event whose encrypted params exceed 204800 bytes, so oversized rows
     * never reach the table.
     */
    private static final int MAX_BLOB_SIZE = 200 * 1024;
    private static final int MAX_AGE_DAYS = 7;
    private static final boolean DEBUG = false;
    private static EventDatabase instance;
    /**
     * One receiver object is shared by every registerReceiver call.
     */
    private static BroadcastReceiver receiver = new ActionReceiver();
    private DatabaseHelper dbHelper;

    /**
     * Opens the helper through AppContext.getContext(), while getInstance fetches the application
     * context for init; it then posts an ExpiredRecordCleaner task right away.
     */
    private EventDatabase() {
        Context context = AppContext.getContext();
        dbHelper = new DatabaseHelper(context);
        scheduleCleanup();
    }

    /**
     * Static accessor to the private helper, which is also the lock that insertEvent and
     * deleteByIds hold.
     */
    public static DatabaseHelper getHelper(EventDatabase database) {
        return database.dbHelper;
    }

    private static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[] {}, 244));
        filter.addAction(StringDecoder2.decode(new byte[] {}, 59));
        // On Android 13 and later a runtime receiver must declare whether it is exported; this one
        // is registered as not exported.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else context.registerReceiver(receiver, filter);
    }

    /**
     * A null where clause deletes every row of the table; readBatch calls this when a blob is too
     * big for the cursor, and any exception is swallowed.
     */
    private void clearAll() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(StringDecoder2.decode(new byte[] {}, 4), null, null);
            Logger2.debug(StringDecoder2.decode(new byte[] {}, 97), StringDecoder2.decode(new byte[] {}, 141));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long count() {
        // Row count of the whole table, used for debug logging and for the paused flag in
        // deleteByIds.
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), StringDecoder2.decode(new byte[] {}, 166));
    }

    /**
     * Static way into the private insertEvent for code holding an instance.
     */
    public static void saveEvent(EventDatabase database, EventInfo event) {
        database.insertEvent(event);
    }

    /**
     * Only enqueues an EventSaveTask; the synchronized modifier guards the posting, while the
     * write itself locks on the helper inside insertEvent.
     */
    public synchronized void save(final EventInfo event) {
        TaskDispatcher.post(new EventSaveTask(this, event));
    }

    /**
     * Creates the singleton on first use via init, which also registers the receiver.
     */
    public static EventDatabase getInstance() {
        if( instance==null ){
            Context context = AppContext.getApplicationContext();
            init(context);
        }
        return instance;
    }

    /**
     * Runs under the helper lock so inserts never interleave with deleteByIds; invalid events are
     * logged with their category and dropped.
     */
    private void insertEvent(EventInfo event) {
        synchronized (dbHelper) {
            if (!event.isValid()) {
                Logger2.warn(StringDecoder2.decode(new byte[] {}, 151), StringDecoder2.decode(new byte[] {}, 187) + event.getCategory());
                return;
            }
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(StringDecoder2.decode(new byte[] {}, 201), event.getEventName());
            values.put(StringDecoder2.decode(new byte[] {}, 30), event.getAppId());
            values.put(StringDecoder2.decode(new byte[] {}, 215), event.getCategory());
            values.put(StringDecoder.decode(new byte[] {}, 237), event.getPriority());
            // The insert time is stored per row.
            values.put(StringDecoder.decode(new byte[] {}, 206), System.currentTimeMillis());

            // Params are serialized to a JSON string and encrypted before the size check, so the
            // limit applies to the ciphertext.
            byte[] paramsData = encrypt(event.getParams().toString());
            if (paramsData.length > MAX_BLOB_SIZE) {
                Logger2.error(StringDecoder.decode(new byte[] {}, 239),
                        StringDecoder.decode(new byte[] {}, 108));
                return;
            }
            values.put(StringDecoder2.decode(new byte[] {}, 183), paramsData);

            // insert returns -1 on failure; in that case none of the follow-up steps run.
            long id = db.insert(StringDecoder2.decode(new byte[] {}, 211), null, values);
            Logger2.debug(StringDecoder.decode(new byte[] {}, 59), StringDecoder2.decode(new byte[] {}, 247) + id);
            if( id != -1 ){
                if (Logger2.debugEnabled) {
                    Logger2.debug(StringDecoder2.decode(new byte[] {}, 22),
                            StringDecoder2.decode(new byte[] {}, 254) + count());
                }

                long systemTime = System.currentTimeMillis();
                // Only events of one specific category update the last-event time.
                if (StringDecoder2.decode(new byte[] {}, 51).equals(event.getCategory())) {
                    MiscUtil.setLastEventTime(systemTime);
                }

                // A stored row means there is data to report, so reporting is unpaused;
                // deleteByIds pauses it again once the table is empty.
                TrackConfig.setPaused(false);
            }
        }
    }

    /**
     * Returns null when the first row's priority is above threshold, when no row was taken, or on
     * any error. For example, with threshold 1 and a first row of priority 2, nothing is returned
     * and nothing is marked for deletion.
     */
    public CacheBatch readBatch(int threshold) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String sortOrder = StringDecoder2.decode(new byte[] {}, 60);

            cursor = db.query(StringDecoder2.decode(new byte[] {}, 163), null,
                    null,
                    null,
                    null, null,
                    sortOrder);

            int rowNum = 0;
            int indexId = cursor.getColumnIndex(StringDecoder.decode(new byte[] {}, 165));
            int indexEvent = cursor.getColumnIndex(StringDecoder.decode(new byte[] {}, 78));
            int indexAppId = cursor.getColumnIndex(StringDecoder2.decode(new byte[] {}, 30));
            int indexCategory = cursor.getColumnIndex(StringDecoder2.decode(new byte[] {}, 205));
            int indexPriority = cursor.getColumnIndex(StringDecoder2.decode(new byte[] {}, 195));
            int indexParams = cursor.getColumnIndex(StringDecoder.decode(new byte[] {}, 42));
            int indexCreateTime = cursor.getColumnIndex(StringDecoder2.decode(new byte[] {}, 181));

            int totalChars = 0;
            boolean isFirstRow = true;
            ArrayList<Long> ids = new ArrayList<>();
            JSONArray infoArray = new JSONArray();
            while (cursor.moveToNext()) {
                long id = cursor.getLong(indexId);
                long createTime = cursor.getLong(indexCreateTime);
                String event = cursor.getString(indexEvent);

                byte[] paramsBlob = cursor.getBlob(indexParams);
                String params = null;
                if (paramsBlob != null) {
                    params = decrypt(paramsBlob);
                }

                // Only the first row's priority gates the batch; later rows are taken whatever
                // their priority.
                if( isFirstRow ){
                    // verify priority of 1st row
                    int priority = cursor.getInt(indexPriority);
                    if( priority > threshold ){
                        Logger2.debug(StringDecoder2.decode(new byte[] {}, 230), StringDecoder2.decode(new byte[] {}, 121)
                                + threshold + StringDecoder.decode(new byte[] {}, 73) + priority);
                        return null;
                    }

                    isFirstRow = false;
                }

                if (params == null) { ids.add(Long.valueOf(id)); continue; } // unreadable row: deleted with this batch
                // The JSONObject constructor sits outside the inner try, so malformed JSON jumps
                // to the outer catch and the whole call returns null without deleting anything.
                JSONObject info = new JSONObject(params);
                try {
                    // If put fails, the id is not recorded, so that row stays in the table.
                    infoArray.put(info);
                    ids.add(Long.valueOf(id));
                    ++rowNum;
                } catch (Exception e) {
                    Logger2.error(StringDecoder2.decode(new byte[] {}, 10), StringDecoder2.decode(new byte[] {}, 110), e);
                }

                // The limit counts decrypted characters. Example: three rows of 120000 chars give
                // 120000 and then 240000, both under 307200, so reading continues; the third
                // brings the total to 360000 and breaks with all three rows in the batch.
                int len = params.length();
                totalChars += len;
                if (totalChars < MAX_BATCH_CHARS) {
                    continue;
                }

                Logger2.debug(StringDecoder2.decode(new byte[] {}, 90), StringDecoder.decode(new byte[] {}, 220) + totalChars);
                break;
            }

            // hasUpgradedPriority is true when no row follows the batch or when the next row's
            // priority exceeds threshold.
            if (ids.size() > 0) {
                boolean hasUpgradedPriority = false;
                // After a break the cursor sits on the last included row, so moveToNext inspects
                // the first row left out; after a natural end it returns false.
                if( !cursor.moveToNext() ){
                    Logger2.debug(StringDecoder.decode(new byte[] {}, 253),
                            StringDecoder2.decode(new byte[] {}, 181));
                    hasUpgradedPriority = true;
                }else{
                    // verify priority of the first row left out of this batch
                    int priority = cursor.getInt(indexPriority);
                    if( priority > threshold ){
                        hasUpgradedPriority = true;
                    }else{
                        hasUpgradedPriority = false;
                    }
                }

                // ids travel with the batch so the caller can pass them to deleteByIds once the
                // rows are reported.
                return new CacheBatch(infoArray, rowNum, ids, hasUpgradedPriority);
            }
        } catch (SQLiteBlobTooBigException e) {
            // A blob too large for the cursor window would fail every read, so the whole table is
            // wiped.
            Logger2.error(StringDecoder2.decode(new byte[] {}, 195), StringDecoder.decode(new byte[] {}, 242), e);
            clearAll();
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(new byte[] {}, 61), "", e);
        } finally {
            // Runs on every exit, including the early null return for priority.
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public void scheduleCleanup() {
        TaskDispatcher.post(new ExpiredRecordCleaner(this));
    }

    /**
     * Deletes under the same lock as insertEvent; a null or empty list returns 0 without touching
     * the database.
     */
    public int deleteByIds(ArrayList<Long> ids) {
        synchronized (dbHelper){
            if( ids==null || ids.size()==0 ){
                return 0;
            }

            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // This is only a capacity hint based on the first id's digits; for ids 1000, 1001
                // and 1002 it gives (4+1)*3+16=31, and the builder grows if needed.
                int contentLen = (Long.toString( ids.get(0) ).length() + 1) * ids.size() + 16;
                final StringBuilder sbContent = new StringBuilder(contentLen);
                // The where clause is a fixed prefix, then the ids joined by a separator, then a
                // suffix, with ids embedded literally and no bound arguments.
                sbContent.append(StringDecoder.decode(new byte[] {}, 169));
                sbContent.append(StringDecoder.decode(new byte[] {}, 54));
                sbContent.append(ids.get(0));
                final int idsSize = ids.size();
                for (int i = 1; i < idsSize; ++i) {
                    sbContent.append(StringDecoder2.decode(new byte[] {}, 238));
                    sbContent.append(ids.get(i));
                }
                sbContent.append(StringDecoder.decode(new byte[] {}, 94));
                int deleteNum = db.delete(
                        StringDecoder2.decode(new byte[] {}, 197),
                        sbContent.toString(),
                        null);
                Logger2.debug(StringDecoder2.decode(new byte[] {}, 88), StringDecoder.decode(new byte[] {}, 86) + deleteNum);

                // maybe pause records reporting if local cache count == 0
                long count = EventDatabase.getInstance().count();
                // Pauses reporting exactly when the table has become empty.
                TrackConfig.setPaused(0==count);
                Logger2.debug(StringDecoder2.decode(new byte[] {}, 150), StringDecoder.decode(new byte[] {}, 91) + count);

                return deleteNum;
            } catch (Exception e) {
                // Failures are logged and the method falls through to return 0.
                Logger2.error(StringDecoder.decode(new byte[] {}, 102),
                        StringDecoder.decode(new byte[] {}, 194) + e);
            }

            return 0;
        }
    }

    public static void init(Context context) {
        // Double-checked locking creates the instance once; registerReceiver still runs on every
        // init call, even when the instance already exists.
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase();
                }
            }
        }

        registerReceiver(context);
    }

    public static byte[] encrypt(final String source) {
        // The AES key is the hash of KeyProvider's key, converted to bytes with the platform
        // default charset.
        final byte[] key = HashUtils.hash(KeyProvider.getKey(), true).getBytes();
        return AesCrypto.encrypt(source.getBytes(), key);
    }

    public static String decrypt(final byte[] source) {
        final byte[] key = HashUtils.hash(KeyProvider.getKey(), true).getBytes();
        final byte[] decryptData = AesCrypto.decrypt(source, key);
        // A null result from AesCrypto becomes null, and readBatch then deletes that row as
        // unreadable.
        return decryptData == null ? null : new String(decryptData);
    }

    /**
     * Database version stays at 1 and onUpgrade does nothing, so an existing file keeps whatever
     * schema onCreate built.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final String DEFAULT_NAME = null;
        // version 1
            private static final int DB_VERSION = 1;

        public static final String FIELD_A = null;
        public static final String FIELD_B = null;
        public static final String FIELD_C = null;
        public static final String FIELD_D = null;
        public static final String FIELD_E = null;
        public static final String FIELD_F = null;
        public static final String FIELD_G = null;
        public static final String FIELD_H = null;
        public static final String FIELD_I = null;

        public DatabaseHelper(Context context) {
            // A null cursor factory selects the platform default.
            super(context, StringDecoder2.decode(new byte[] {}, 211), null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The table is created by executing one stored statement.
            String strSQL = StringDecoder2.decode(new byte[] {}, 171);
            db.execSQL(strSQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
