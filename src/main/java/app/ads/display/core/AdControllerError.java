/*
 * An ad controller error: its code, an optional detail message and an optional cause.
 */
package app.ads.display.core;

/**
 * The two shorter constructors set message, or both message and cause, to null, and describe()
 * skips whichever parts are null.
 */
public class AdControllerError {
    public final ErrorCode code;
    public final String message;
    public final Throwable cause;

    public AdControllerError(ErrorCode code) {
        this(code, null, null);
    }

    public AdControllerError(ErrorCode code, String message) {
        this(code, message, null);
    }

    public AdControllerError(ErrorCode code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    /**
     * Builds one line of text from the code name, then ": message", then " (cause)". For example,
     * message "timeout" with no cause gives "NAME: timeout", and with neither part only the code
     * name remains.
     */
    public String describe() {
        StringBuilder text = new StringBuilder(code.name());
        if (message != null) {
            text.append(": ").append(message);
        }
        if (cause != null) {
            // The cause is appended through its toString.
            text.append(" (").append(cause).append(')');
        }
        return text.toString();
    }
}
