/*
 * Keeps the crash reports written so far in private preferences, newest last, until they are taken.
 */
package ogury.core.config.sdk.report;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public final class CrashReportStore {
    private final SharedPreferences preferences;

    public CrashReportStore(Context context) {
        preferences = context.getSharedPreferences("ogury_crash_report_events", Context.MODE_PRIVATE);
    }

    /**
     * Read, append and write happen under the object lock, so two reports marked at once both
     * survive; commit() writes before returning, so the report is stored before the crash handler
     * passes the exception on.
     */
    public synchronized void mark(String report) {
        JSONArray reports = read();
        reports.put(report);
        preferences.edit().putString("reports", reports.toString()).commit();
    }

    /**
     * Reading and clearing in one locked step means a report marked meanwhile lands in this batch
     * or the next, never between them.
     */
    public synchronized JSONArray take() {
        JSONArray reports = read();
        preferences.edit().remove("reports").commit();
        return reports;
    }

    /**
     * A missing key reads as an empty array; unparsable stored text is also treated as empty, and
     * the next mark() overwrites it.
     */
    private JSONArray read() {
        try {
            return new JSONArray(preferences.getString("reports", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
