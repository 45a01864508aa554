/*
 * Sends a GET request and gives the HTTP status, or -1 when the request failed.
 */
package app.ads.display.core.report;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {
    public int get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            return connection.getResponseCode();
        } catch (Exception e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
