/*
 * Runs AdLoader against a loopback /ads endpoint that records each query string. The endpoint
 * answers 200 only when the query contains type=interstitial and 500 otherwise, always with a
 * two-ad JSON body. The success path checks the parsed response, the exact query and that each ad
 * is queued on TaskScheduler in order. The failure path checks the exception and that the queue
 * stays empty.
 */
package adsdk.core.ads.impression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import adconfig.data.model.AdConfig;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** V5: ad load pipeline against an ad server on this machine; V3: OMID activation of this SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private HttpServer server;
    private final List<String> queries = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            // The 500 response still sends the full body, so the loader has to reject it by status
            // code.
            boolean ok = exchange.getRequestURI().getQuery().contains("type=interstitial");
            byte[] body = "{\"ads\":[{\"id\":\"a1\"},{\"id\":\"a2\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // serverUrl is static, so every loader created afterwards targets this server's random
        // port; it is overwritten in each setUp.
        SettingsFactory.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void loadsParsesAndSchedulesAds() throws Throwable {
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication());
        AdResponse response = loader.loadAd(AdType.INTERSTITIAL, new AdConfig("unit1"), "user 1", null).get();
        assertEquals(2, response.getAds().size());
        // The parameters go in the order type, user, unit, and the space in "user 1" is
        // form-encoded as a plus sign.
        assertEquals("type=interstitial&user=user+1&unit=unit1", queries.get(0));
        // poll hands back ads in response order and removes them, which is why it gives null after
        // the failed load below.
        assertEquals("a1", TaskScheduler.INSTANCE.poll().getString("id"));
        assertEquals("a2", TaskScheduler.INSTANCE.poll().getString("id"));

        // a failed request rethrows its own exception through the runner, and nothing is scheduled
        try {
            loader.loadAd(AdType.BANNER, null, "u", null).get();
            fail();
        } catch (IOException e) {
            // get() throws the loader's own IOException, not a wrapper, with a message built from
            // the status code.
            assertEquals("HTTP 500", e.getMessage());
        }
        assertEquals(null, TaskScheduler.INSTANCE.poll());
    }

    @Test
    public void omidActivation() {
        OmidWrapper.activate(RuntimeEnvironment.getApplication());
        assertTrue(OmidWrapper.isActive());
    }
}
