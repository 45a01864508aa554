package sdkcore.platform.support.tools.helpers;

import android.util.Log;

/**
 * Tagged log lines of the platform layer.
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
