/*
 * Crash-report listener: an uncaught exception whose trace contains one of the configured crash
 * sources is written as a report; every exception then goes on to the previous handler. The
 * default-argument constructor fills the previous handler (mask 8) and the matcher (mask 16).
 */
package ogury.core.config.sdk.report;

import android.util.Log;

public final class AdControllerListener implements Thread.UncaughtExceptionHandler {
    public final AppConfig appConfig;
    public final EventMarker eventMarker;
    public final ReportBuilder reportBuilder;
    public final Thread.UncaughtExceptionHandler previousHandler;
    public final CrashSourceMatcher matcher;

    public AdControllerListener(AppConfig appConfig, EventMarker eventMarker, ReportBuilder reportBuilder,
            Thread.UncaughtExceptionHandler previousHandler, CrashSourceMatcher matcher) {
        this.appConfig = appConfig;
        this.eventMarker = eventMarker;
        this.reportBuilder = reportBuilder;
        this.previousHandler = previousHandler;
        this.matcher = matcher;
    }

    public AdControllerListener(AppConfig appConfig, EventMarker eventMarker, ReportBuilder reportBuilder,
            Thread.UncaughtExceptionHandler previousHandler, CrashSourceMatcher matcher, int mask) {
        this(appConfig, eventMarker, reportBuilder,
                (mask & 8) != 0 ? Thread.getDefaultUncaughtExceptionHandler() : previousHandler,
                (mask & 16) != 0 ? new CrashSourceMatcher(appConfig) : matcher);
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
