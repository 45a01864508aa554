/*
 * Crash-report listener: an uncaught exception whose trace contains one of the configured crash
 * sources is written as a report; every exception then goes on to the previous handler. The
 * default-argument constructor fills the previous handler (mask 8) and the matcher (mask 16).
 */
package ogury.core.config.sdk.report;

import android.util.Log;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final CrashReportSettings settings;
    public final CrashReportStore reportStore;
    public final ReportBuilder reportBuilder;
    public final Thread.UncaughtExceptionHandler previousHandler;
    public final CrashSourceMatcher matcher;

    public CrashReportHandler(CrashReportSettings settings, CrashReportStore reportStore, ReportBuilder reportBuilder,
            Thread.UncaughtExceptionHandler previousHandler, CrashSourceMatcher matcher) {
        this.settings = settings;
        this.reportStore = reportStore;
        this.reportBuilder = reportBuilder;
        this.previousHandler = previousHandler;
        this.matcher = matcher;
    }

    public CrashReportHandler(CrashReportSettings settings, CrashReportStore reportStore, ReportBuilder reportBuilder,
            Thread.UncaughtExceptionHandler previousHandler, CrashSourceMatcher matcher, int mask) {
        this(settings, reportStore, reportBuilder,
                (mask & 8) != 0 ? Thread.getDefaultUncaughtExceptionHandler() : previousHandler,
                (mask & 16) != 0 ? new CrashSourceMatcher(settings) : matcher);
    }

    public void install() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            String stackTrace = Log.getStackTraceString(throwable);
            String source = matcher.findMatchingSource(stackTrace);
            if (source != null) {
                reportBuilder.report(source, stackTrace);
            }
        } catch (Throwable ignored) {
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
