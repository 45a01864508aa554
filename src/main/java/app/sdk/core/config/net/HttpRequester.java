/*
 * Sends one request and returns the whole reply, read as UTF-8 text, with its status in an
 * HttpResponse; the connection is disconnected on every path, including the exception path.
 */
package app.sdk.core.config.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

// One HTTP request: GET when the body is empty, else POST of the body. A failed connection answers status -1.
public class HttpRequester {

    public HttpResponse execute(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 10 seconds; hitting either throws an IOException, which ends in
            // the -1 response.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null && !body.isEmpty()) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and up are read from the error stream, which can be null (hence the
            // check below), so a 404 still returns its body with status 404.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                byte[] chunk = new byte[4096];
                // Reads in 4096-byte chunks until read signals the end of the stream.
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                in.close();
            }
            return new HttpResponse(code, buffer.toString("UTF-8"));
        } catch (IOException e) {
            return new HttpResponse(-1, "");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
