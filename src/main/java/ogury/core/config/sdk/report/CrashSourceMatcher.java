/*
 * Finds which configured crash source a stack trace belongs to by checking each source from the
 * report DAO's set against the trace.
 */
package ogury.core.config.sdk.report;

import java.util.Set;

import app.core.config.sdk.AdControllerError;
import app.core.config.sdk.AdSession;

public final class CrashSourceMatcher
{
    public final CrashReportSettings reportDao;
    
    public CrashSourceMatcher(final CrashReportSettings reportDao) {
        AdControllerError.checkNotNullParameter(reportDao, "crashReportDao");
        this.reportDao = reportDao;
    }
    
    public final String findMatchingSource(final String stackTrace) {
        AdControllerError.checkNotNullParameter(stackTrace, "stackTrace");
        final Set<String> crashSources = this.reportDao.getCrashSources();
        if (crashSources == null) {
            return null;
        }
        // Returns the first source in set iteration order that passes the check, so with several
        // matches the result depends on that order. Null means no source matched.
        for (final String source : crashSources) {
            if (AdSession.contains(stackTrace, source, false, 2)) {
                return source;
            }
        }
        return null;
    }
}
