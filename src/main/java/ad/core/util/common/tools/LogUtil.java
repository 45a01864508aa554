package ad.core.util.common.tools;

import app.config.loader.DebugLog;

// The app's logger under a second name.
public class LogUtil {

    public static void info(String tag, String msg) {
        DebugLog.log(tag, msg);
    }

    public static void error(String tag, String msg) {
        DebugLog.logErrorTagged(tag, msg);
    }
}
