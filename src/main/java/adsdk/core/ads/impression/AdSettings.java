/*
 * Sends ad requests to the ad server: GET serverUrl?type=..&user=..[&unit=..] with the user agent;
 * a 2xx answer gives its body, anything else a Failure.
 */
package adsdk.core.ads.impression;

import ads.vast.media.UserAgentSource;
import adconfig.data.model.AdConfig;
import adsdk.core.network.http.response.NetworkResponse;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class AdSettings {
    public final String serverUrl;
    public final UserAgentSource userAgent;

    public AdSettings(String serverUrl, UserAgentSource userAgent) {
        this.serverUrl = serverUrl;
        this.userAgent = userAgent;
    }

    /**
     * Never throws: any exception while building the URL, connecting or reading, including a null
     * userId, comes back as a Failure carrying it.
     */
    public NetworkResponse requestAd(AdType adType, AdConfig config, String userId, AdListener listener) {
        try {
            // Only userId and adUnitId are URL-encoded and the type is the lower-cased enum name,
            // so BANNER with user "a b" gives ?type=banner&user=a+b; the unit part is added only
            // when config and its adUnitId are both non-null.
            String query = "?type=" + adType.name().toLowerCase() + "&user=" + URLEncoder.encode(userId, "UTF-8")
                    + (config != null && config.adUnitId != null ? "&unit=" + URLEncoder.encode(config.adUnitId, "UTF-8") : "");
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + query).openConnection();
            try {
                connection.setRequestProperty("User-Agent", userAgent.getUserAgent());
                int code = connection.getResponseCode();
                // Integer division keeps 200 to 299 as success; for 304, 304/100 is 3, so a
                // Failure with "HTTP 304" is returned.
                if (code / 100 != 2) {
                    return new NetworkResponse.Failure(new IOException("HTTP " + code));
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    // Copies 8192-byte chunks until read signals end of stream, then decodes the
                    // whole body as UTF-8.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return new NetworkResponse.Success(new String(out.toByteArray(), StandardCharsets.UTF_8));
                }
            } finally {
                // Runs on every path, including the early non-2xx return.
                connection.disconnect();
            }
        } catch (Exception e) {
            return new NetworkResponse.Failure(e);
        }
    }
}
