package app.sdk.core.base.stats;

import app.config.loader.DebugLog;

// Reports what the user does on the privacy gate. The app's event reporter is
// app.ads.bridge.StatsReporter.reportEvent (same call); until it builds, the event is logged.
public class BehaviorTracker {
    public static final String TAG = "BehaviorTracker";

    public static void reportEvent(String event) {
        DebugLog.logDebug(TAG, event);
    }
}
