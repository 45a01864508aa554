/*
 * Failure of an OMID bridge call: its code and, when one was thrown, the cause.
 */
package app.ads.sdk.omid;

import app.omid.error.ErrorCodeException;

public class OmidError extends ErrorCodeException {
    public OmidError(ErrorCode code) {
        this(code, null);
    }

    public OmidError(ErrorCode code, Throwable cause) {
        super(code, code.name(), cause);
    }

    /**
     * The code's name, then the cause when there is one (for error reports).
     */
    public String describe() {
        return getMessage() + (getCause() == null ? "" : " " + getCause());
    }
}
