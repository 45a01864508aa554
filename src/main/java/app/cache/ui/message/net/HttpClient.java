/*
 * Sends one request over HttpURLConnection and wraps the status code and the whole body text in a
 * ConfigResponse. Connecting and reading each wait at most ten seconds. For a status of 400 and
 * up, the body is read from the error stream, so callers still see the server's text.
 */
package app.cache.ui.message.net;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.network.http.loader.resource.ConfigResponse;

// Blocking HTTP request: a GET, or a POST when a body is given. Returns null when the
// address is bad or the connection fails. Call it off the main thread.
public class HttpClient {
    public static final int TIMEOUT_MILLIS = 10000;

    public ConfigResponse request(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // A null or empty body leaves the default GET. Otherwise the body goes out as UTF-8
            // bytes.
            if (!TextUtils.isEmpty(body)) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int code = connection.getResponseCode();
            // getErrorStream can be null when the server sent no body, so a missing stream becomes
            // an empty body rather than an error.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new ConfigResponse(code, in == null ? "" : readAll(in));
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the stream to its end in 4 KB chunks and decodes all the bytes as UTF-8 at once, so a
     * multi-byte character split across chunks stays whole. The stream is closed here.
     */
    public static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
