/*
 * Declares a single log method that takes a message string.
 */
package app.ui.overlay;

public final class SdkLog {
    public void log(String message) {
        throw null;
    }
}
