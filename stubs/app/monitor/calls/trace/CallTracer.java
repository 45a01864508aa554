/*
 * Stand-in for SafeDK's call-trace hook (not served by Maven Central): writes the call to the
 * debug log.
 */
package app.monitor.calls.trace;

import android.util.Log;

public final class CallTracer {
    public static void log(String call) {
        Log.d("SafeDK", call);
    }
}
