/*
 * Reports an enum lookup miss, building its message from the code's name, its numeric code and the
 * requested value name.
 */
package app.omid.error;

import app.ads.sdk.omid.ErrorCode;

public class UnknownEnumValueException extends ErrorCodeException {
    public UnknownEnumValueException(ErrorCode code, String valueName){
        super( code, String.format("DetailedErrorCode name %s: DetailedErrorCode enum value: %d, unknown enum value %s",
                        code.name(), code.getCode(),valueName),
                null);
    }
}
