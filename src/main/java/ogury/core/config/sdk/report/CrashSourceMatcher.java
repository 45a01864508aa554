/*
 * Finds which configured crash source a stack trace belongs to by checking each source from the
 * report DAO's set against the trace.
 */
package ogury.core.config.sdk.report;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CrashSourceMatcher
{
    public final CrashReportSettings reportDao;
    
    public CrashSourceMatcher(final CrashReportSettings reportDao) {
        Intrinsics.checkNotNullParameter(reportDao, "crashReportDao");
        this.reportDao = reportDao;
    }
    
    public final String findMatchingSource(final String stackTrace) {
        Intrinsics.checkNotNullParameter(stackTrace, "stackTrace");
        final Set<String> crashSources = this.reportDao.getCrashSources();
        if (crashSources == null) {
            return null;
        }
        // Returns the first source in set iteration order that passes the check, so with several
        // matches the result depends on that order. Null means no source matched.
        for (final String source : crashSources) {
            if (StringsKt.contains(stackTrace, source, false)) {
                return source;
            }
        }
        return null;
    }
}
