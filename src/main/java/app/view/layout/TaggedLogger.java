/*
 * Android log writer under one fixed tag; each message is prefixed with the caller's sub-tag.
 */
package app.view.layout;

import android.util.Log;

public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String subTag, String message) {
        Log.d(tag, subTag + ": " + message);
    }

    public void warn(String subTag, String message) {
        Log.w(tag, subTag + ": " + message);
    }
}
