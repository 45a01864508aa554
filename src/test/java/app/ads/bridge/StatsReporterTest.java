/*
 * Tests StatsReporter's static stage tracking, its hand-off of events to EventRecorder, and
 * sendRequest, whose callback receives the body of a 200 and an empty string otherwise. setUp
 * rebuilds the AdManager singleton and resets the static stage and start time, so each test starts
 * with no stage recorded. A loopback server answers /ok with 200 and any other path with 404.
 */
package app.ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.usage.tracker.EventRecorder;

@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Clearing the instance field makes getInstance build a fresh manager, which is then
        // initialised for this test.
        AdManager.instance = null;
        AdManager.getInstance().init(RuntimeEnvironment.getApplication());
        StatsReporter.stage = -1;
        StatsReporter.startTime = 0;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "config".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void stagesOnlyMoveForwardFromTheFirstStageTime() {
        // The first report sets the start time. A lower stage is then ignored, and a higher one
        // advances stage while the start time stays put.
        StatsReporter.reportStage(2);
        long start = StatsReporter.getStartTime();
        assertTrue(start > 0);
        StatsReporter.reportStage(1);
        assertEquals(2, StatsReporter.stage);
        StatsReporter.reportStage(3);
        assertEquals(3, StatsReporter.stage);
        assertEquals(start, StatsReporter.getStartTime());
    }

    @Test
    public void eventsReachTheAnalyticsRecorder() {
        StatsReporter.reportEvent("level_start");
        assertTrue(EventRecorder.getInstance().isEventTrigger("level_start"));
    }

    @Test
    public void sendRequestAnswersTheBodyOfA200AndEmptyOtherwise() throws Exception {
        assertEquals("config", fetch("/ok"));
        // The 404 also carries a body, yet the callback receives an empty string, so only a 200
        // body is passed on.
        assertEquals("", fetch("/missing"));
    }

    private String fetch(String path) throws InterruptedException {
        final String[] result = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        // The callback may arrive on another thread, so its message is passed out through an
        // array, and the latch waits up to ten seconds for it.
        StatsReporter.sendRequest("http://127.0.0.1:" + server.getAddress().getPort() + path, message -> {
            result[0] = message;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }
}
