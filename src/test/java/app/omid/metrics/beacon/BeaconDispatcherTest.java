/*
 * Sends three kinds of beacon through BeaconDispatcher to a local HTTP server and checks the exact
 * request paths. A VAST beacon, an error beacon built from a DownloadInfo code and the context's
 * error URIs, and an ad beacon built from the Settings2 URIs each have their bracketed macros
 * replaced, either by Placeholder values or by the error code, with the results URL-encoded. The
 * server counts one latch step per request, four in all.
 */
package app.omid.metrics.beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.media.player.model.download.DownloadInfo;
import app.media.player.model.download.Settings2;
import app.omid.BeaconContext;
import app.omid.placeholder.Placeholder;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tracking beacons reach their URLs with the placeholders filled in. */
@RunWith(RobolectricTestRunner.class)
public class BeaconDispatcherTest {
    @Test
    public void dispatchesEveryBeaconUrl() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        CountDownLatch latch = new CountDownLatch(4);
        // Port 0 picks a free port; the handler answers 204 with no body (length -1) and counts
        // down once per request.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            latch.countDown();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Placeholder placeholder = new Placeholder();
            placeholder.values.put("CONTENTPLAYHEAD", "00:00:05.000");
            BeaconDispatcher dispatcher = new BeaconDispatcher();

            dispatcher.dispatch(new VastBeaconRequest(base + "/start?t=[CONTENTPLAYHEAD]", placeholder));
            BeaconContext vast = new BeaconContext();
            vast.errorUris.add(base + "/err?code=[ERRORCODE]&t=[CONTENTPLAYHEAD]");
            vast.errorUris.add(base + "/err2?code=[ERRORCODE]");
            // The error beacon goes to both error URIs, filling [ERRORCODE] with the
            // DownloadInfo's 405; its type value is 5.
            ErrorBeaconRequest error = new ErrorBeaconRequest(new DownloadInfo(405), vast, placeholder, null);
            assertEquals(5, error.type.value);
            dispatcher.dispatch(error);

            Settings2 ad = new Settings2();
            ad.uris.add(base + "/imp?t=[CONTENTPLAYHEAD]");
            dispatcher.dispatch(new AdBeaconRequest(ad, vast, placeholder));

            assertTrue(latch.await(10, TimeUnit.SECONDS));
            // The list comparison needs the requests to arrive in dispatch order; the colons in
            // the playhead arrive encoded as %3A.
            assertEquals(List.of("/start?t=00%3A00%3A05.000", "/err?code=405&t=00%3A00%3A05.000", "/err2?code=405",
                    "/imp?t=00%3A00%3A05.000"), seen);
        } finally {
            server.stop(0);
        }
    }
}
