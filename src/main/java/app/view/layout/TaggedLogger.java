/*
 * The app's DebugLog under one fixed tag; each message is prefixed with the caller's sub-tag.
 */
package app.view.layout;

import app.config.loader.DebugLog;

public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String subTag, String message) {
        DebugLog.logDebug(tag, subTag + ": " + message);
    }

    public void warn(String subTag, String message) {
        DebugLog.logDebugWarn(tag, subTag + ": " + message);
    }
}
