/*
 * Caches per-event config records in memory and keeps them in SQLite, touching the database only
 * through tasks posted to TaskDispatcher. On a read, a name missing from entries or flagged true
 * in dirtyFlags is reloaded by loadEntry. loadEntry waits up to five seconds for a
 * RecordQueryTask, then caches the record and clears its flag. On a write, saveEntriesAsync posts
 * a FlushTask; writeEntries upserts each record and flags its name dirty, so the next read reloads
 * it. The typed getters look up one item inside a record's extras and fall back to the caller's
 * default.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.onetrack.database.TaskDispatcher;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import app.shared.AppInitializer.Encoded.Payload.StringDecoder;
import app.shared.AppInitializer.Encoded.Payload.StringDecoder2;

public class EventConfigStore {
    private static final String TAG = null;
    /**
     * Returned by getRate when the name is empty, no record loads, or lookup fails; it equals
     * readSampleRate's fallback.
     */
    private static final int DEFAULT_RATE = 100;

    private ConfigDatabaseHelper dbHelper;
    /**
     * Maps each event name to its last loaded record; only loadEntry adds to it and only
     * deleteEntry removes from it.
     */
    private ConcurrentHashMap<String, EventRecord> entries = new ConcurrentHashMap();
    /**
     * Maps each event name to whether its stored row changed since the last load: writeEntries
     * sets true and loadEntry sets false. A name with no flag counts as clean.
     */
    private ConcurrentHashMap<String, Boolean> dirtyFlags = new ConcurrentHashMap();

    /**
     * InstanceHolder creates the shared instance through this constructor, passing null.
     */
    public EventConfigStore(FlushTask flushTask) {
        this();
    }

    /**
     * AppContext.init must have run first, or the helper is built with a null context.
     */
    private EventConfigStore() {
        Context context = AppContext.getContext();
        this.dbHelper = new ConfigDatabaseHelper(context);
    }

    /**
     * Static accessor so DeleteTask can reach the helper of the store it was given.
     */
    public static ConfigDatabaseHelper getDbHelper(EventConfigStore manager) {
        return manager.dbHelper;
    }

    /**
     * Static bridge used by FlushTask. Each element is cast to EventRecord in the loop; any other
     * element throws, and the whole batch is then rolled back and logged.
     */
    public static void writeEntries(EventConfigStore manager, ArrayList records) {
        manager.writeEntries(records);
    }

    /**
     * Writes all records in one transaction. For each record, it counts the rows matching the
     * event name, updates them if any exist or else inserts a row, then flags the name dirty. If
     * any record throws, the transaction is never marked successful and every write from this call
     * rolls back. Names flagged before the failure stay flagged.
     */
    private void writeEntries(ArrayList<EventRecord> records) {
        SQLiteDatabase database = null;
        // after a failed write, a failing endTransaction is logged with the failure path's message
        boolean failed = false;

        try {
            try {
                database = this.dbHelper.getWritableDatabase();
                database.beginTransaction();
                // One selection string, bound to each record's event name, is reused for the count
                // and the update.
                String selection = StringDecoder2.decode(new byte[]{}, 33);
                Iterator iterator = records.iterator();

                while(iterator.hasNext()) {
                    EventRecord entry = (EventRecord)iterator.next();
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.client(new byte[]{}, 103), entry.eventName);
                    values.put(StringDecoder2.decode(new byte[]{}, 59), entry.timestamp);
                    // A null extras or channel leaves that column out of the values, so an update
                    // keeps its stored value and an insert leaves it unset.
                    if (entry.extras != null) {
                        values.put(StringDecoder.client(new byte[]{}, 208), entry.extras.toString());
                    }

                    if (entry.channel != null) {
                        values.put(StringDecoder.client(new byte[]{}, 248), entry.channel);
                    }

                    // This count picks the branch below: 1 or more updates every matching row, 0
                    // inserts one.
                    long count = DatabaseUtils.queryNumEntries(database, StringDecoder2.decode(new byte[]{}, 204), selection, new String[]{entry.eventName});
                    long rowId;
                    int rowsUpdated;
                    if (count > 0L) {
                        rowsUpdated = database.update(StringDecoder.client(new byte[]{}, 247), values, selection, new String[]{entry.eventName});
                        Logger2.debug(StringDecoder.client(new byte[]{}, 17),
                                StringDecoder2.decode(new byte[]{}, 230) + rowsUpdated);
                    } else {
                        rowId = database.insert(StringDecoder2.decode(new byte[]{}, 249), null, values);
                        Logger2.debug(StringDecoder2.decode(new byte[]{}, 109),
                                StringDecoder2.decode(new byte[]{}, 0) + rowId);
                    }

                    // Flagged after the row is written, so the next getEntry or findItem for this
                    // name reloads from the database instead of using the cached record.
                    this.dirtyFlags.put(entry.eventName, true);
                }

                // Reached only when every record was written; without it, endTransaction below
                // rolls all of them back.
                database.setTransactionSuccessful();
            } catch (Exception ex) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 82), StringDecoder2.decode(new byte[]{}, 198), ex);
                failed = true;
            }
        } catch (Throwable t) {
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Exception endError) {
                    Logger2.error(StringDecoder.client(new byte[]{}, 160), StringDecoder.client(new byte[]{}, 143) + endError);
                }
            }
            throw t;
        }

        // Ends the transaction whenever a database was obtained, committing only if
        // setTransactionSuccessful ran. An error here is logged, not thrown.
        if (database != null) {
            try {
                database.endTransaction();
            } catch (Exception endError) {
                if (failed) {
                    Logger2.error(StringDecoder2.decode(new byte[]{}, 34), StringDecoder.client(new byte[]{}, 159) + endError);
                } else {
                    Logger2.error(StringDecoder2.decode(new byte[]{}, 171), StringDecoder2.decode(new byte[]{}, 146) + endError);
                }
            }
        }

    }

    /** The stored config's version, sent back when the config is fetched again. */
    public int getConfigVersion(String name) {
        return getIntValue(name);
    }

    /** The stored config's version, compared with the one the server offers. */
    public int getMode(String name) {
        return getConfigVersion(name);
    }

    /**
     * Returns an empty string when no record exists for the name; a record whose channel is null
     * returns null.
     */
    public String getValue(String name) {
        EventRecord entry = this.getEntry(name);
        return entry != null ? entry.channel : "";
    }

    /**
     * A missing record, null extras or absent key all give 0.
     */
    public int getIntValue(String name) {
        EventRecord entry = this.getEntry(name);
        return entry != null && entry.extras != null ? entry.extras.optInt(StringDecoder.client(new byte[]{}, 38)) : 0;
    }

    /**
     * A missing record, null extras or absent key all give an empty string.
     */
    public String getStringValue(String name) {
        EventRecord entry = this.getEntry(name);
        return entry != null && entry.extras != null ? entry.extras.optString(StringDecoder.client(new byte[]{}, 114)) : "";
    }

    /**
     * The first call creates the store and its helper, so it must come after AppContext.init.
     */
    public static EventConfigStore getInstance() {
        return EventConfigStore.InstanceHolder.getInstance();
    }

    /**
     * Returns before anything is written. Reads made right away can still see the old record until
     * the FlushTask runs and flags the names dirty.
     */
    public void saveEntriesAsync(ArrayList<EventRecord> records) {
        TaskDispatcher.post(new FlushTask(this, records));
    }

    /**
     * Blocks the caller until the row delete has run on the dispatcher thread; a failure there is
     * only printed. The cached record is removed afterwards in either case, but the name's dirty
     * flag is kept.
     */
    public void deleteEntry(String name) {
        DeleteTask deleteTask = new DeleteTask(this, name);
        FutureTask futureTask = new FutureTask(deleteTask, null);
        TaskDispatcher.post(futureTask);

        try {
            futureTask.get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.entries.remove(name);
    }

    /**
     * Each typed getter reads one key from the first matching item of a record. A missing name,
     * item or record returns defaultValue. So does a missing key or a value that cannot be
     * converted, because JSONObject's get methods throw and the exception is caught here.
     */
    public boolean getBoolean(String entryName, String itemName, String key, boolean defaultValue) {
        try {
            JSONObject json = this.findItem(entryName, itemName);
            if (json == null) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 147), StringDecoder2.decode(new byte[]{}, 242));
                return defaultValue;
            } else {
                return json.getBoolean(key);
            }
        } catch (Exception ex) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 37), StringDecoder2.decode(new byte[]{}, 213) + ex.toString());
            return defaultValue;
        }
    }

    /**
     * Unlike the other getters, getString turns a non-string value into its text instead of
     * throwing, so 5 returns "5".
     */
    public String getString(String entryName, String itemName, String key, String defaultValue) {
        try {
            JSONObject json = this.findItem(entryName, itemName);
            if (json == null) {
                Logger2.debug(StringDecoder.client(new byte[]{}, 148), StringDecoder.client(new byte[]{}, 212));
                return defaultValue;
            } else {
                return json.getString(key);
            }
        } catch (Exception ex) {
            Logger2.error(StringDecoder.client(new byte[]{}, 36), StringDecoder2.decode(new byte[]{}, 33) + ex.toString());
            return defaultValue;
        }
    }

    /**
     * getInt accepts numbers and numeric strings; a value such as 2.7 is truncated to 2.
     */
    public int getInt(String entryName, String itemName, String key, int defaultValue) {
        try {
            JSONObject json = this.findItem(entryName, itemName);
            if (json == null) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 83), StringDecoder.client(new byte[]{}, 205));
                return defaultValue;
            } else {
                return json.getInt(key);
            }
        } catch (Exception ex) {
            Logger2.error(StringDecoder.client(new byte[]{}, 7), StringDecoder2.decode(new byte[]{}, 3) + ex.toString());
            return defaultValue;
        }
    }

    public long getLong(String entryName, String itemName, String key, long defaultValue) {
        try {
            JSONObject json = this.findItem(entryName, itemName);
            if (json == null) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 218), StringDecoder.client(new byte[]{}, 225));
                return defaultValue;
            } else {
                return json.getLong(key);
            }
        } catch (Exception ex) {
            Logger2.error(StringDecoder.client(new byte[]{}, 134), StringDecoder2.decode(new byte[]{}, 12) + ex.toString());
            return defaultValue;
        }
    }

    public double getDouble(String entryName, String itemName, String key, double defaultValue) {
        try {
            JSONObject json = this.findItem(entryName, itemName);
            if (json == null) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 205), StringDecoder.client(new byte[]{}, 248));
                return defaultValue;
            } else {
                return json.getDouble(key);
            }
        } catch (Exception ex) {
            Logger2.error(StringDecoder.client(new byte[]{}, 69), StringDecoder.client(new byte[]{}, 188) + ex.toString());
            return defaultValue;
        }
    }

    /**
     * Returns null for an empty entry or item name. Otherwise it reloads the record if it is
     * missing or dirty, then scans the JSONArray kept under a fixed key in its extras, matching
     * each item's name field against itemName. A parse error is logged and gives null.
     */
    private JSONObject findItem(String entryName, String itemName) {
        if (!TextUtils.isEmpty(entryName) && !TextUtils.isEmpty(itemName)) {
            try {
                if (this.entries.get(entryName) == null || this.dirtyFlags.containsKey(entryName) && this.dirtyFlags.get(entryName)) {
                    this.loadEntry(entryName);
                }

                EventRecord entry = this.entries.get(entryName);
                if (entry != null && entry.extras != null) {
                    JSONArray items = entry.extras.optJSONArray(StringDecoder.client(new byte[]{}, 106));
                    if (items != null) {
                        for (int i = 0; i < items.length(); ++i) {
                            JSONObject item = items.getJSONObject(i);
                            // the first item whose name matches is returned
                            if (TextUtils.equals(itemName, item.optString(StringDecoder2.decode(new byte[]{}, 20)))) {
                                if (Logger2.enabled) {
                                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 43), StringDecoder.client(new byte[]{}, 64) + (item != null ? item.toString() : ""));
                                }

                                return item;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e(StringDecoder2.decode(new byte[]{}, 146), StringDecoder2.decode(new byte[]{}, 4) + ex.toString());
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Reloads the record when it is missing or flagged dirty, then returns whatever is cached. If
     * the reload finds nothing or fails, the earlier (possibly stale) record or null is returned.
     */
    public EventRecord getEntry(String name) {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 130), StringDecoder.client(new byte[]{}, 172) + name);
        if (TextUtils.isEmpty(name)) {
            return null;
        } else {
            Logger2.debug(StringDecoder.client(new byte[]{}, 184), StringDecoder2.decode(new byte[]{}, 60) + this.dirtyFlags + StringDecoder.client(new byte[]{}, 167) + String.valueOf(this.entries.get(name)));

            try {
                if (this.entries.get(name) == null || this.dirtyFlags.containsKey(name) && this.dirtyFlags.get(name)) {
                    this.loadEntry(name);
                }
            } catch (Exception ex) {
                Logger2.error(StringDecoder.client(new byte[]{}, 165), StringDecoder.client(new byte[]{}, 57) + ex.getMessage());
            }

            return this.entries.get(name);
        }
    }

    /**
     * Waits at most five seconds for the query run on the dispatcher thread. On timeout the query
     * is not cancelled, but its later result is discarded. A timeout, an error or a null result
     * leaves the cache and dirty flag as they were, so the next read tries again.
     */
    public void loadEntry(String entryName) {
        RecordQueryTask query = new RecordQueryTask(this, entryName);
        FutureTask futureTask = new FutureTask(query);
        TaskDispatcher.post(futureTask);

        try {
            EventRecord eventRecord = (EventRecord) futureTask.get(5L, TimeUnit.SECONDS);
            if (eventRecord != null) {
                this.entries.put(entryName, eventRecord);
                this.dirtyFlags.put(entryName, false);
                if (Logger2.enabled) {
                    Logger2.debug(StringDecoder.client(new byte[]{}, 228), StringDecoder.client(new byte[]{}, 23) + entryName + StringDecoder.client(new byte[]{}, 36) + eventRecord.toString());
                }
            }
        } catch (Exception ex) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 124), StringDecoder2.decode(new byte[]{}, 79) + ex.toString());
        }
    }

    /**
     * True only when the record exists and its extras hold flag; optBoolean then gives true for
     * true or a "true" string, and false for other values.
     */
    public boolean getFlag(String s, String flag) {
        try {
            EventRecord record = getEntry(s);
            if (record != null && record.extras != null && record.extras.has(flag)) {
                return record.extras.optBoolean(flag);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 180), StringDecoder.client(new byte[]{}, 9) + e.toString());
        }
        return false;
    }

    /**
     * Reads a percentage from a fixed key. A value in 0..100 is kept; a value outside that range,
     * a missing key or a parse failure gives 100. For example, 150 or -5 gives 100, while 0 stays
     * 0.
     */
    private static int readSampleRate(JSONObject json) {
        int rate = 100;

        try {
            int value = json.optInt(StringDecoder.client(new byte[]{}, 158), 100);
            if (value >= 0 && value <= 100) {
                rate = value;
            }
        } catch (Exception ex) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 95), StringDecoder.client(new byte[]{}, 140) + ex.getMessage());
        }

        return rate;
    }

    public static int parseSampleRate(JSONObject json) {
        return readSampleRate(json);
    }

    /**
     * Returns an item's own rate, else the record's priority, else 100. Unlike getEntry, it
     * reloads here only when nothing is cached, though getInt may still reload a dirty record.
     */
    public long getRate(String s, String eventGroupName) {
        if (TextUtils.isEmpty(s)) {
            return DEFAULT_RATE;
        }

        try {
            if (entries.get(s) == null) {
                loadEntry(s);
            }

            if (entries.get(s) != null) {
                // A record with no item named eventGroupName, or an item without the key, also
                // yields -1 here; an item value of 30 returns 30.
                int rate = getInt(s, eventGroupName, StringDecoder2.decode(new byte[]{}, 134), -1);
                // -1 means the item has no rate of its own; use the entry's value
                if (rate == -1) {
                    // Read again from the map so a record reloaded inside getInt is the one used.
                    EventRecord entry = entries.get(s);
                    if (entry != null) {
                        Logger2.debug(StringDecoder2.decode(new byte[]{}, 166), StringDecoder.client(new byte[]{}, 234) + entry.priority);
                        return (long) entry.priority;
                    }
                }

                Logger2.debug(StringDecoder.client(new byte[]{}, 82), StringDecoder2.decode(new byte[]{}, 92) + rate);
                return (long) rate;
            }
        } catch (Exception ex) {
            Logger2.error(StringDecoder.client(new byte[]{}, 7), StringDecoder2.decode(new byte[]{}, 209) + ex.toString());
        }

        Logger2.debug(StringDecoder2.decode(new byte[]{}, 125), StringDecoder2.decode(new byte[]{}, 57));
        return (long) DEFAULT_RATE;
    }

    /**
     * The JVM creates INSTANCE once, on the first getInstance call, with class-initialisation
     * locking; that first call must come after AppContext.init.
     */
    public static class InstanceHolder {
        private static final EventConfigStore INSTANCE = new EventConfigStore(null);
        private InstanceHolder() {

        }

        public static EventConfigStore getInstance() {
            return INSTANCE;
        }
    }
}
