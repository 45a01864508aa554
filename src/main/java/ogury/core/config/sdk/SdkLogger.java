/*
 * Writes debug and error messages to the Android log under a fixed tag. It drops any message whose
 * priority is below the shared minLevel threshold.
 */
package ogury.core.config.sdk;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

public final class SdkLogger
{
    /**
     * Android priority 4 is INFO, so by default debug messages (3) are dropped and error messages
     * (6) are printed.
     */
    public static int minLevel = Log.INFO;
    public static final SdkLogger instance;
    
    static {
        instance = new SdkLogger();
    }

    public static final void debug(final String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        SdkLogger.instance.printLog(Log.DEBUG, message);
    }

    public static final void error(final String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        SdkLogger.instance.printLog(Log.ERROR, message);
    }

    public final void printLog(final int priority, final String msg) {
        if (priority >= SdkLogger.minLevel) {
            Log.println(priority, "ACME", msg);
        }
    }
}
