/*
 * A checked exception that carries an ErrorCode; toString appends the code, and any cause text,
 * directly after the standard exception text.
 */
package app.omid.error;

import app.ads.sdk.omid.ErrorCode;

public class ErrorCodeException extends Exception {
    public final ErrorCode code;

    public ErrorCodeException(ErrorCode code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    @Override
    public String toString(){
        return super.toString() + code.toString() + (this.getCause() == null ? "" : getCause().toString());
    }
}
