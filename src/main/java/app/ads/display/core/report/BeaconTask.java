/*
 * Calls one beacon URL.
 */
package app.ads.display.core.report;

/**
 * The status that HttpClient.get returns, including -1 on failure, is ignored, so a beacon that
 * fails is not sent again.
 */
public class BeaconTask implements Runnable {
    public final String url;
    public final HttpClient httpClient;

    public BeaconTask(String url, HttpClient httpClient) {
        this.url = url;
        this.httpClient = httpClient;
    }

    @Override
    public void run() {
        httpClient.get(url);
    }
}
