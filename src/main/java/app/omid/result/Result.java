/*
 * Pairs a success flag with either an OmidError or a value, and the two factories each fill in
 * only one of them.
 */
package app.omid.result;

import app.ads.sdk.omid.OmidError;

/**
 * A data class representing either success or failure of an operation
 */

public class Result<T> {
    public boolean isSuccess;
    public OmidError error;
    public T value;
    public Result(boolean isSuccess, OmidError error, T value) {
        this.isSuccess = isSuccess;
        this.error = error;
        this.value = value;
    }
    public static <T> Result<T> failure(OmidError error) {
        return new Result<>(false, error, null);
    }
    /**
     * A null value still counts as success, so isSuccess, not value, is what tells the two cases
     * apart.
     */
    public static <T> Result<T> success(T value) {
        return new Result<>(true, null, value);
    }
}
