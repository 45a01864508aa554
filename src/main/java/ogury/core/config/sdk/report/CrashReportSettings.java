/*
 * Crash-report settings kept in private preferences: the set of crash sources (package prefixes)
 * whose traces are reported.
 */
package ogury.core.config.sdk.report;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class CrashReportSettings {
    private final SharedPreferences preferences;

    public CrashReportSettings(Context context) {
        preferences = context.getSharedPreferences("ogury_crash_report_file", Context.MODE_PRIVATE);
    }

    public Set<String> getCrashSources() {
        return preferences.getStringSet("crash_sources", null);
    }

    public void setCrashSources(Set<String> sources) {
        preferences.edit().putStringSet("crash_sources", sources).apply();
    }
}
