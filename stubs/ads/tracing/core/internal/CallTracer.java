/*
 * Stand-in for SafeDK's call-trace hook (not served by Maven Central): writes the call to the
 * debug log.
 */
package ads.tracing.core.internal;

import android.util.Log;

public final class CallTracer {
    public static void trace(String call) {
        Log.d("SafeDK", call);
    }
}
