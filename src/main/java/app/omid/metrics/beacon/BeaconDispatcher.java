/*
 * Single entry point that takes any BeaconRequest subclass and calls its URLs.
 */
package app.omid.metrics.beacon;

import android.util.Log;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BeaconDispatcher {

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "beacons");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Calls each URL of the request with a GET in the background; a failed call is dropped.
     */
    public void dispatch(BeaconRequest request) {
        for (String url : request.urls) {
            EXECUTOR.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    Log.w("BeaconDispatcher", "beacon failed: " + url, e);
                }
            });
        }
    }
}
