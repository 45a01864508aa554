/*
 * Static shortcuts that forward debug and warning messages to one shared TaggedLogger tagged
 * "CommonLog".
 */
package app.view.layout;

public final class LogHelper {
    public static final TaggedLogger logger = new TaggedLogger("CommonLog");

    public static void debug(String str, String str2) {
        logger.debug(str, str2);
    }

    public static void warn(String str, String str2) {
        logger.warn(str, str2);
    }
}
