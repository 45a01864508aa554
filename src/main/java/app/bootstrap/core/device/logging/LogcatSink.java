/*
 * Writes log calls to Android Logcat, deciding for each call whether to print it and how to format
 * it. A call is dropped only when its tag is not in the static allow-list, logAll is off, and
 * neither the default tag nor the given tag is loggable at that level. Otherwise it prints under
 * tagPrefix plus the tag, with the caller's class, method and line put in front when the default
 * tag is loggable.
 */
package app.bootstrap.core.device.logging;

import android.util.Log;

import java.util.HashMap;
import java.util.List;

public class LogcatSink implements LogSink {
    /**
     * Used as a set: only the keys are checked, and addAllowedTags stores empty strings as values.
     */
    public static HashMap<String, String> allowedTags = new HashMap();
    /**
     * Starts true, so every call passes the filter until setLogAll(false) is called.
     */
    public boolean logAll = true;
    public String tagPrefix = app.text.AppInitializer.Encoded.Payload.StringDecoder.decode(new byte[]{}, 50);
    public String defaultTag= app.text.AppInitializer.Encoded.Payload.StringDecoder2.decode(new byte[]{}, 128);

    public static void addAllowedTags(List<String> logTagWhiteList) {
        // A null or empty list adds nothing. A duplicate tag just overwrites its own entry.
        if (logTagWhiteList != null && logTagWhiteList.size() > 0) {
            for(int i = 0; i < logTagWhiteList.size(); ++i) {
                allowedTags.put(logTagWhiteList.get(i), "");
            }
        }

    }

    @Override
    public void log(int level, String tag, String subTag, Throwable tr) {
        boolean loggableDefault = Log.isLoggable(this.defaultTag, level);
        boolean loggableTag = Log.isLoggable(tag, level);
        // The empty branch is the drop case, and all four conditions must hold for it to be taken.
        if (allowedTags != null && !allowedTags.containsKey(tag) && !this.logAll && !loggableDefault && !loggableTag) {
        } else {
            String msg;
            if (loggableDefault) {
                // Prefix the message with the caller's class, method and line
                StackTraceElement info = Thread.currentThread().getStackTrace()[5];
                String clazz = info.getClassName();
                String method = info.getMethodName();
                int line = info.getLineNumber();
                // Keeps only the text after the last separator. If the separator is absent,
                // lastIndexOf gives -1, so substring(0) keeps the whole name.
                clazz = clazz.substring(clazz.lastIndexOf(app.text.AppInitializer.Encoded.Payload.StringDecoder2.decode(new byte[]{}, 87)) + 1);
                msg = clazz + app.text.AppInitializer.Encoded.Payload.StringDecoder2.decode(new byte[]{}, 162) + method + app.text.AppInitializer.Encoded.Payload.StringDecoder.decode(new byte[]{}, 150) + line + app.text.AppInitializer.Encoded.Payload.StringDecoder2.decode(new byte[]{}, 106) + subTag;
            } else {
                msg = subTag;
            }

            String realTag = this.tagPrefix + tag;
            // Levels 2 to 6 match Log.VERBOSE to Log.ERROR. Level 7 and any other value go to
            // Log.i without the Throwable.
            switch(level) {
                case 2:
                    Log.v(realTag, msg, tr);
                    break;
                case 3:
                    Log.d(realTag, msg, tr);
                    break;
                case 4:
                    Log.i(realTag, msg, tr);
                    break;
                case 5:
                    Log.w(realTag, msg, tr);
                    break;
                case 6:
                    Log.e(realTag, msg, tr);
                    break;
                case 7:
                default:
                    Log.i(realTag, msg);
            }

        }
    }

    public void setLogAll(boolean logAll) {
        this.logAll = logAll;
    }
}
