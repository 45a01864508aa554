/*
 * Builds one crash report (JSON text): SDK name and version, package, matched source, time and trace.
 */
package ogury.core.config.sdk.report;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportBuilder {
    private final Context context;
    private final Config config;
    private final CrashReportStore reportStore;

    public ReportBuilder(Context context, Config config, CrashReportStore reportStore) {
        this.context = context;
        this.config = config;
        this.reportStore = reportStore;
    }

    /**
     * The time is passed in rather than read here, so a caller can fix it; org.json drops a key
     * whose value is null, so a null source or trace leaves that field out, and a JSONException
     * yields null.
     */
    public String build(String source, String stackTrace, long time) {
        try {
            return new JSONObject()
                    .put("sdk", config.sdkInfo.sdkName)
                    .put("version", config.sdkInfo.sdkVersion)
                    .put("package", context.getPackageName())
                    .put("source", source)
                    .put("time", time)
                    .put("stacktrace", stackTrace)
                    .toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Stamps the report with the current wall-clock time in milliseconds and appends its text to
     * the store, which writes it at once.
     */
    public void report(String source, String stackTrace) {
        reportStore.mark(build(source, stackTrace, System.currentTimeMillis()));
    }
}
