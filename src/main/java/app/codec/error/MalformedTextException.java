/*
 * Carries a caller-chosen message inside a MalformedInputException, returned by getMessage in
 * place of the inherited length-based text.
 */
package app.codec.error;

import java.nio.charset.MalformedInputException;

import kotlin.jvm.internal.Intrinsics;

public class MalformedTextException extends MalformedInputException {
    public final String message;

    public MalformedTextException(String message) {
        // The reported malformed-input length is always zero.
        super(0);
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
