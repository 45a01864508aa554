/*
 * Thin static front for LogDispatcher. Each method picks an android.util.Log level and passes the
 * tag and message on; only logDebugError adds a throwable.
 */
package app.config.loader;

import android.util.Log;

import app.bootstrap.core.device.logging.LogDispatcher;

// The app's one logger: every level goes through the LogDispatcher log fan-out.
// app.bootstrap.ThreadUtils.DebugLog is the same logger under a second name.
public class DebugLog {

    public static void log(String tag, String msg) {
        LogDispatcher.getInstance().log(Log.INFO, tag, msg, null);
    }

    public static void logDebug(String tag, String msg) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    /**
     * logDebugMessage and logDebugTagged are plain aliases of logDebug, both at DEBUG level.
     */
    public static void logDebugMessage(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void logDebugTagged(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void logDebugWarn(String tag, String msg) {
        LogDispatcher.getInstance().log(Log.WARN, tag, msg, null);
    }

    /**
     * logErrorTagged and logDebugError both log at ERROR; only logDebugError carries a stack
     * trace.
     */
    public static void logErrorTagged(String tag, String msg) {
        LogDispatcher.getInstance().log(Log.ERROR, tag, msg, null);
    }

    public static void logDebugError(String tag, String msg, Throwable tr) {
        LogDispatcher.getInstance().log(Log.ERROR, tag, msg, tr);
    }
}
