/*
 * Outcome of an ad server request: the body of a successful answer, or what went wrong.
 */
package adsdk.core.network.http.response;

public abstract class NetworkResponse {
    public static final class Success extends NetworkResponse {
        public final String responseBody;

        public Success(String responseBody) {
            this.responseBody = responseBody;
        }

        public final String getResponseBody() {
            return responseBody;
        }
    }

    public static final class Failure extends NetworkResponse {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        public final Throwable getException() {
            return exception;
        }
    }
}
