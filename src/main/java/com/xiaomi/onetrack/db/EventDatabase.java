/*
 * Stores analytics events in a local SQLite table and hands them out in batches for upload,
 * keeping a retry count per row. A lazily created singleton owns one DatabaseHelper. Its
 * constructor posts a cleanup task to BackgroundHandler, and addListener posts insert tasks there,
 * so writes run off the caller's thread. insertRecord, queryPendingBatch, trimOldRecords,
 * deleteByIds and updateByIds each lock on dbHelper, so they never overlap; countRecords takes no
 * lock. isWithinRetention decides which rows go into a batch, spacing retries by count and
 * excluding rows whose count reaches MAX_RETRY_COUNT. trimOldRecords deletes rows matching a
 * selection whose argument is that same limit.
 */
package com.xiaomi.onetrack.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.f.EventInfo;
import com.xiaomi.onetrack.db.model.EventRecord;
import com.xiaomi.onetrack.schedule.EventBatch;
import com.xiaomi.onetrack.db.thread.BackgroundHandler;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class EventDatabase {
   
   private static final String TAG = null;
   private static final String TAG_CACHE = null;
   /**
    * Retry limit shared by isWithinRetention, which excludes rows whose count reaches it, and
    * trimOldRecords, which passes it as the selection argument "4".
    */
   private static final int MAX_RETRY_COUNT = 4;
   /**
    * Upper bound on records per batch from queryPendingBatch; the scan stops as soon as this many
    * rows are accepted.
    */
   private static final int MAX_BATCH_SIZE = 100;
   private static final int MAX_DB_SIZE = 204800;
   private static final int MAX_ATTEMPTS = 7;
   private static final int MAX_AGE = 300;
   
   /**
    * Created at most once by init, under the class lock.
    */
   private static EventDatabase instance = null;
   /**
    * Owns the SQLite connection and is also the lock object for the synchronized database
    * operations.
    */
   private final DatabaseHelper dbHelper;
   
   /**
    * Private so instances come only from init; every new instance schedules one
    * ExpiredRecordCleaner run on the background thread.
    */
   private EventDatabase() {
      Context context = AppContext.getContext();
      dbHelper = new DatabaseHelper(context);
      scheduleInit();
   }
   
   /**
    * Lets other classes insert a record through the private insert method.
    */
   public static long storeRecord(EventDatabase database, EventRecord record) {
      // Returns the row id from insertRecord, or -1 when the record is invalid or the insert
      // fails.
      return database.insertRecord(record);
   }
   
   /**
    * Opens the event database at schema version 1; onCreate runs a single statement when the
    * database file is first created.
    */
   public static class DatabaseHelper extends SQLiteOpenHelper {
      private static final String DB_NAME = null;
      private static final int DB_VERSION = 1;
      
      public DatabaseHelper(Context context) {
         super(context, StringDecoder2.client(new byte[]{}, 16), null, DB_VERSION);
      }
      
      public static final String COLUMN_ID = null;
      public static final String COLUMN_PAYLOAD = null;
      public static final String COLUMN_PACKAGE_NAME = null;
      public static final String COLUMN_APP_KEY = null;
      public static final String COLUMN_TIMESTAMP = null;
      public static final String COLUMN_SESSION_ID = null;
      public static final String COLUMN_STATUS = null;
      public static final String COLUMN_RETRY_COUNT = null;
      public static final String COLUMN_APP_ID = null;
      
      @Override
      public void onCreate(SQLiteDatabase db) {
         db.execSQL(StringDecoder2.client(new byte[]{}, 10));
      }
      
      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      }
   }
   
   /**
    * The context argument is not used; the constructor takes its context from AppContext. The
    * second null check inside the class lock stops two threads that both saw null from each
    * creating an instance.
    */
   public static void init(Context context) {
      if (instance == null) {
         synchronized (EventDatabase.class) {
            if (instance == null) {
               instance = new EventDatabase();
            }
         }
      }
   }
   
   /**
    * Creates the instance on first use, so callers need not call init beforehand.
    */
   public static EventDatabase getInstance() {
      if (instance == null) {
         init(AppContext.getContext());
      }
      return instance;
   }
   
   /**
    * Clear all data in db table
    */
   private void clearTable() {
      // A null where clause makes delete remove every row; failures are only printed, so the
      // caller carries on either way.
      try {
         SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
         writableDatabase.delete(StringDecoder.client(new byte[]{}, 176), null, null);
         Logger2.info(StringDecoder2.client(new byte[]{}, 105), StringDecoder2.client(new byte[]{}, 65));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
   
   /**
    * Queue an event to be written to the database
    *
    * @param eventInfo The event to be stored
    */
   public void addListener(EventInfo eventInfo) {
      // use single thread to execute all db op
      try {
         // Only the task is queued here; the write happens later on BackgroundHandler's thread, so
         // this returns before the event is stored, and a failure to post is logged rather than
         // thrown.
         BackgroundHandler.post(new ListenerTask(this, eventInfo));
      } catch (Throwable e) {
         Logger2.info(StringDecoder.client(new byte[]{}, 57), StringDecoder2.client(new byte[]{}, 200) + e.getMessage());
      }
   }
   
   private long insertRecord(EventRecord record) {
      // Locks on dbHelper so this insert cannot interleave with batch reads, updates, trims or
      // deletes.
      synchronized (dbHelper) {
         try {
            // Drop the event if it is not valid
            if (!record.isValid()) {
               Logger2.debug(StringDecoder2.client(new byte[]{}, 139), StringDecoder2.client(new byte[]{}, 142)
                   + record.getSessionId());
               return -1;
            }
            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
            // Five values are written, taken from the record's package name, app key, session id,
            // timestamp and app id; any other column gets the table's default.
            ContentValues values = new ContentValues();
            values.put(StringDecoder2.client(new byte[]{}, 18), record.getPackageName());
            values.put(StringDecoder.client(new byte[]{}, 32), record.getAppKey());
            values.put(StringDecoder.client(new byte[]{}, 73), record.getSessionId());
            values.put(StringDecoder2.client(new byte[]{}, 47), record.getTimestamp());
            values.put(StringDecoder2.client(new byte[]{}, 212), record.getAppId());
            // SQLiteDatabase.insert returns the new row id, or -1 if the row could not be
            // inserted, and that value is returned as is.
            long result = writableDatabase.insert(StringDecoder.client(new byte[]{}, 42), null, values);
            Logger2.info(StringDecoder2.client(new byte[]{}, 167), StringDecoder2.client(new byte[]{}, 154) + result);
            // query db count info
            if (Logger2.DEBUG) {
               Logger2.info(StringDecoder2.client(new byte[]{}, 231), StringDecoder.client(new byte[]{}, 120) + countRecords());
            }
            return result;
         } catch (Throwable e) {
            Logger2.info(StringDecoder2.client(new byte[]{}, 242), StringDecoder.client(new byte[]{}, 53) + e.getMessage());
         }
         // Reached only after a Throwable was caught above.
         return -1;
      }
   }
   
   /**
    * Scans rows in the query's sort order, keeps those isWithinRetention accepts and returns up to
    * MAX_BATCH_SIZE of them as an EventBatch. A SQLiteBlobTooBigException empties the whole table
    * before null is returned; any other failure also returns null.
    */
   public EventBatch queryPendingBatch() {
      synchronized (dbHelper) {
         Cursor cursor = null;
         try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // All columns of all rows are read; the batch limit is enforced while iterating, not
            // in the query.
            cursor = db.query(StringDecoder2.client(new byte[]{}, 186), null, null, null, null, null, StringDecoder.client(new byte[]{}, 120));
            
            int statusColumn = cursor.getColumnIndex(StringDecoder2.client(new byte[]{}, 232));
            cursor.getColumnIndex(StringDecoder2.client(new byte[]{}, 205));
            cursor.getColumnIndex(StringDecoder2.client(new byte[]{}, 247));
            cursor.getColumnIndex(StringDecoder2.client(new byte[]{}, 241));
            int timestampColumn = cursor.getColumnIndex(StringDecoder2.client(new byte[]{}, 204));
            int appIdColumn = cursor.getColumnIndex(StringDecoder.client(new byte[]{}, 200));
            int retryCountColumn = cursor.getColumnIndex(StringDecoder.client(new byte[]{}, 64));
            
            ArrayList<EventRecord> records = new ArrayList<>();
            int attemptCount = 0;
            // One clock reading is used for every row, so all rows in this batch are judged
            // against the same moment.
            long now = System.currentTimeMillis();
            EventRecord curREcord;
            while (cursor.moveToNext()) {
               // Check retry count and last retry time
               int retryCount = cursor.getInt(retryCountColumn);
               long timestamp = cursor.getLong(timestampColumn);
               // Rows still waiting out their retry interval, or past the retry limit, are skipped
               // and do not count toward the batch size.
               boolean retry = isWithinRetention(now, timestamp, retryCount);
               if (!retry) {
                  continue;
               }
               int status = cursor.getInt(statusColumn);
               String appId = cursor.getString(appIdColumn);
               // Only app id, status, timestamp and retry count are copied into the record.
               curREcord = new EventRecord();
               
               curREcord.setAppId(appId);
               curREcord.setStatus(status);
               curREcord.setTimestamp(timestamp);
               curREcord.setRetryCount(retryCount);
               records.add(curREcord);
               attemptCount++;
               // Example: with 250 eligible rows the loop stops after the 100th, leaving the
               // cursor on that row.
               if (attemptCount >= MAX_BATCH_SIZE) {
                  break;
               }
            }
            // the batch is the last one unless records remain behind the cursor
            boolean isLast = true;
            if (records.size() > 0) {
               Logger2.info(StringDecoder.client(new byte[]{115, 100, 87, 89, 57, 53, 110, 119, 104, 79, 117, 90, 49, 76, 88, 98, 117, 116, 50, 52, 121, 103, 61, 61, 10}, 240), StringDecoder.client(new byte[]{}, 245) + records.size());
               // When moveToNext runs out of rows the cursor is after the last row and isLast
               // stays true. A break at the limit leaves the cursor on a row, so isLast becomes
               // false even when that row was the final one. An empty batch is always marked last.
               if (!cursor.isAfterLast()) {
                  isLast = false;
               } else {
                  Logger2.info(StringDecoder.client(new byte[]{}, 105), StringDecoder.client(new byte[]{}, 127));
               }
            }
            // attemptCount always equals records.size() here.
            return new EventBatch(attemptCount, records, isLast);
         } catch (SQLiteBlobTooBigException e) {
            Logger2.warn(StringDecoder2.client(new byte[]{}, 198), StringDecoder2.client(new byte[]{}, 202), e);
            clearTable();
         } catch (Exception e) {
            Logger2.error(StringDecoder.client(new byte[]{}, 197), "", e);
         } finally {
            // Runs on every path, including the exception paths that end in a null return.
            if (cursor != null) {
               cursor.close();
            }
         }
         // Reached only when an exception was caught, so callers must handle null.
         return null;
      }
   }
   
   /**
    * Queues one ExpiredRecordCleaner run on the background thread; the constructor calls this.
    */
   public void scheduleInit() {
      BackgroundHandler.post(new ExpiredRecordCleaner(this));
   }
   
   /**
    * Remove records that reached the retry limit from the database
    */
   public void trimOldRecords() {
      synchronized (dbHelper) {
         Cursor cursor = null;
         try {
            // Get writable database
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            
            // Query records matching the retry limit
            String selection = StringDecoder.client(new byte[]{}, 174);
            // The limit is bound as a selection argument rather than written into the selection
            // text.
            String[] selectionArgs = new String[] {Long.toString(MAX_RETRY_COUNT)};
            // Only getCount is used from this query, to see whether any row matches before
            // deleting.
            cursor = db.query(StringDecoder.client(new byte[]{}, 182), new String[] {}, selection, selectionArgs, null, null, StringDecoder.client(new byte[]{}, 9));
            if (cursor.getCount() != 0) {
               // Batch delete records
               int count = db.delete(StringDecoder2.client(new byte[]{}, 32), selection, selectionArgs);
               Logger2.info(StringDecoder2.client(new byte[]{-111, -11, -72, -41, -71, -48, -92, -53, -71, -12, -107, -5, -102, -3, -104, -22}, 208), StringDecoder.client(new byte[]{}, 36) + count);
            }
            
            if (Logger2.DEBUG) {
               Logger2.info(StringDecoder2.client(new byte[]{}, 150), StringDecoder2.client(new byte[]{}, 137) + countRecords());
            }
         } catch (Exception e) {
            // Failures are logged at verbose level only and the method returns normally.
            Logger2.verbose(StringDecoder2.client(new byte[]{}, 121), StringDecoder.client(new byte[]{}, 5) + e);
         } finally {
            if (cursor != null) {
               cursor.close();
            }
         }
      }
   }
   
   /**
    * Delete events by ID list
    *
    * @param ids Event ID list to be deleted
    * @return The number of successfully deleted events
    */
   public int deleteByIds(ArrayList<Integer> ids) {
      synchronized (dbHelper) {
         // Null or empty input returns 0 before the database is opened.
         if (ids == null || ids.size() == 0) {
            return 0;
         }
         
         try {
            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
            // construct ids str
            int totalCapacity = (Long.toString(ids.get(0)).length() + 1) * ids.size() + 16;
            StringBuilder idsStringBuilder = new StringBuilder(totalCapacity);
            // Builds the where clause from fixed leading parts, the ids joined by a separator, and
            // a closing part; the ids are integers appended directly, so delete gets no bound
            // arguments.
            idsStringBuilder.append(StringDecoder2.client(new byte[]{}, 29));
            idsStringBuilder.append(StringDecoder.client(new byte[]{}, 72));
            idsStringBuilder.append(ids.get(0));
            int SIZE = ids.size();
            for (int i = 1; i < SIZE; i++) {
               idsStringBuilder.append(StringDecoder.client(new byte[]{}, 236));
               idsStringBuilder.append(ids.get(i));
            }
            idsStringBuilder.append(StringDecoder2.client(new byte[]{}, 91));
            
            // delete
            int result = writableDatabase.delete(StringDecoder.client(new byte[]{}, 34), idsStringBuilder.toString(),null);
            
            Logger2.info(StringDecoder.client(new byte[]{}, 240), StringDecoder2.client(new byte[]{},27) + result);
            
            // query db info
            if (Logger2.DEBUG) {
               Logger2.info(StringDecoder2.client(new byte[]{}, 130), StringDecoder2.client(new byte[]{}, 214) + countRecords());
            }
            
            return result;
         } catch (Exception e) {
            Logger2.warn(StringDecoder2.client(new byte[]{}, 171), StringDecoder.client(new byte[]{}, 174) + e);
            // Any failure reports zero deletions.
            return 0;
         }
      }
   }
   
   /**
    * Count the number of records to be uploaded
    *
    * @return The number of records to be uploaded
    */
   public long countRecords() {
      // Not synchronized on dbHelper; insertRecord, trimOldRecords and deleteByIds call it while
      // already holding that lock, for debug logging.
      SQLiteDatabase db = dbHelper.getReadableDatabase();
      return DatabaseUtils.queryNumEntries(db, StringDecoder.client(new byte[]{}, 113));
   }
   
   /**
    * Gives other classes access to the database helper.
    */
   public static DatabaseHelper getDbHelper(EventDatabase database) {
      return database.dbHelper;
   }
   
   /**
    * Runs one formatted SQL statement per id inside a single transaction, so either every
    * statement takes effect or, if one throws, none do. Each path ends by closing the database;
    * the helper opens it again on the next getWritableDatabase or getReadableDatabase call.
    */
   public void updateByIds(ArrayList<Integer> ids) {
      synchronized (dbHelper) {
         try {
            // Null or empty input returns before the database is opened.
            if (ids == null || ids.size() <= 0) {
               return;
            }
            StringDecoder2.client(new byte[]{}, 246);
            SQLiteDatabase db = null;
            try {
               db = dbHelper.getWritableDatabase();
               db.beginTransaction();
               for (int id : ids) {
                  // Four fixed parts are formatted into the statement first, then the id.
                  String sql = String.format(StringDecoder2.client(new byte[]{}, 121), StringDecoder.client(new byte[]{}, 58), StringDecoder.client(new byte[]{}, 24), StringDecoder.client(new byte[]{}, 92), StringDecoder.client(new byte[]{}, 5), id);
                  db.execSQL(sql);
               }
               // Marked successful only after every statement ran, so endTransaction below
               // commits.
               db.setTransactionSuccessful();
               
            } catch (Exception e) {
               Logger2.warn(StringDecoder.client(new byte[]{}, 201), StringDecoder2.client(new byte[]{}, 122) + e.getMessage());
               if (db != null) {
                  try {
                     // Without setTransactionSuccessful, endTransaction rolls back the statements
                     // already run for earlier ids.
                     db.endTransaction();
                     db.close();
                  } catch (Exception closeError) {
                     Logger2.warn(StringDecoder2.client(new byte[]{113, 21, 88, 55, 89, 48, 68, 43, 89, 20, 117, 27, 122, 29, 120, 10}, 48), StringDecoder2.client(new byte[]{}, 168) + closeError.getMessage());
                  }
               }
               return;
            } catch (Throwable e) {
               if (db != null) {
                  try {
                     db.endTransaction();
                     db.close();
                  } catch (Exception closeError) {
                     Logger2.warn(StringDecoder2.client(new byte[]{}, 28), StringDecoder.client(new byte[]{}, 171) + closeError.getMessage());
                  }
               }
               throw e;
            }
            // Normal path: endTransaction commits because the transaction was marked successful.
            if (db != null) {
               try {
                  db.endTransaction();
                  db.close();
               } catch (Exception e) {
                  Logger2.warn(StringDecoder.client(new byte[]{}, 8), StringDecoder2.client(new byte[]{}, 120) + e.getMessage());
               }
            }
         } catch (Throwable e) {
            Logger2.info(StringDecoder2.client(new byte[]{}, 211), StringDecoder2.client(new byte[]{}, 147) + e.getMessage());
         }
      }
   }
   
   /**
    * Determine whether to upload according to retry count and last retry time
    *
    * @param now Current time
    * @param timestamp Time of the record
    * @param retryCount Retry count
    * @return true - need upload, false - no need
    */
   public boolean isWithinRetention(long now, long timestamp, int retryCount) {
      // A record never retried is always eligible.
      if (retryCount <= 0) {
         return true;
      } else if (retryCount < MAX_RETRY_COUNT) {
         // Retry count 1 uses getUploadInterval(0) and count 3 uses getUploadInterval(2). Example:
         // if getUploadInterval(1) returned 60000 and the timestamp is 45000 before now, a record
         // with retry count 2 is skipped until the gap reaches 60000.
         int interval = TrackConfig.getUploadInterval(retryCount - 1);
         // Math.abs makes a timestamp ahead of now count by its distance as well.
         long dur = now - timestamp;
         return Math.abs(dur) >= interval; // true once the retry interval has passed
      } else {
         // From a retry count of MAX_RETRY_COUNT (4) upward, the record is never put in a batch.
         return false;
      }
   }
}
