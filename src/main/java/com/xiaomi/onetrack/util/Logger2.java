/*
 * Wraps android.util.Log under several alias names so that callers with different naming habits
 * share one logger. Every debug-level path (debug, log, d, info, verbose) ends in a check of the
 * static debug flag and writes nothing while it is false. Warning and error paths call Log.w and
 * Log.e directly, whatever the flags hold. Tags come from buildTag or tag, which only add the
 * fixed prefix.
 */
package com.xiaomi.onetrack.util;

import android.util.Log;

/**
 * OneTrack's logger, one class for all the names its callers use. Debug-level lines are written only while
 * {@code debug} is on; warnings and errors always.
 */
public class Logger2 {
    private static final String PREFIX = "OneTrack-";
    public static boolean enabled = false;
    /**
     * The flag every debug-level method checks; it is a plain static field, so a change made on
     * one thread may not be seen at once by a logger on another.
     */
    public static boolean debug = false;
    public static boolean DEBUG = false;
    public static boolean debugEnabled = false;
    public static boolean debugMode = false;

    /**
     * Only prepends the prefix, e.g. buildTag("Net") gives "OneTrack-Net"; tag() returns the same
     * string.
     */
    public static String buildTag(String name) {
        return PREFIX + name;
    }

    public static String tag(String name) {
        return buildTag(name);
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    /**
     * The two-argument overloads pass a null Throwable, and Log.d then writes the message with no
     * stack trace.
     */
    public static void debug(String tag, String msg, Throwable tr) {
        if (debug) {
            Log.d(tag, msg, tr);
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void log(String tag, String msg, Throwable tr) {
        debug(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg, null);
    }

    /**
     * Info and verbose have no gate of their own: they are written exactly when debug lines are.
     */
    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    /**
     * Written whether or not debug is on.
     */
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void logFailure(String tag, String msg) {
        Log.e(tag, msg);
    }
}
