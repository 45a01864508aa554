/*
 * Status and body text of one HTTP reply; HttpRequester sets status -1 and an empty body when the
 * connection failed.
 */
package app.sdk.core.config.net;

public class HttpResponse {
    public int statusCode;
    public String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
