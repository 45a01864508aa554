/*
 * report packs a throwable's string form under "err" and its stack trace under "st", then calls
 * flush. flush holds LOCK while calling send on the SdkHolder instance's sink.
 */
package app.ui.overlay;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ErrorReporter {
    public final static Object LOCK = new Object();
    
    public static void report(Throwable throwable) {
        Map<String, String> details = new HashMap<>();
        details.put("err", throwable.toString());
        details.put("st", Log.getStackTraceString(throwable));

        flush(details);
    }

    public static void flush(Map<String, String> map) {
        synchronized (LOCK) {
            SdkHolder.getInstance().target.reporter.send(map);
        }
    }
}
