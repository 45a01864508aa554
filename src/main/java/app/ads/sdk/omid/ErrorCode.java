/*
 * Detailed error codes of the reflective OMID bridge.
 */
package app.ads.sdk.omid;

public enum ErrorCode {
    OMID_METHOD_NOT_FOUND(1),
    OMID_RETURN_TYPE_CLASS_NOT_FOUND(2),
    OMID_METHOD_INVOCATION_EXCEPTION(3),
    OMID_ENUM_UNKNOWN_VALUE(4);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
