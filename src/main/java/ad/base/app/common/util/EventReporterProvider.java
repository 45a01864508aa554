/*
 * Makes the reporter on the first call and returns that same object on each later call;
 * synchronization keeps racing first calls to one.
 */
package ad.base.app.common.util;

import android.content.Context;

public class EventReporterProvider {
    public static EventReporter reporter;

    // The app's one reporter.
    public static synchronized EventReporter getReporter(Context context) {
        if (reporter == null) {
            reporter = new EventReporter();
        }
        return reporter;
    }
}
