/*
 * Static shortcuts that forward debug and warning messages to one shared TaggedLogger tagged
 * "CommonLog".
 */
package app.view.layout;

public final class LogHelper {
    public static final TaggedLogger logger = new TaggedLogger("CommonLog");

    public static void debug(String subTag, String message) {
        logger.debug(subTag, message);
    }

    public static void warn(String subTag, String message) {
        logger.warn(subTag, message);
    }
}
