/*
 * Outcome handed to a Callback: a value or an error.
 */
package adsdk.core.ads.impression;

public final class Result {
    public final Object value;
    public final Throwable error;

    public Result(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public final boolean isSuccess() {
        return error == null;
    }
}
