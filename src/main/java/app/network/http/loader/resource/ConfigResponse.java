package app.network.http.loader.resource;

// An HTTP answer: its status code and body text.
public class ConfigResponse {
    public final int code;
    public final String body;

    public ConfigResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
