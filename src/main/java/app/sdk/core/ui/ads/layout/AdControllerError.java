/*
 * Error type whose only member is an accessor for an integer code.
 */
package app.sdk.core.ui.ads.layout;

public class AdControllerError {

    public int code;

    public final int getCode() {
        return code;
    }
}
