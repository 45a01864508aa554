/*
 * Exercises the parts behind the tracking-URL ping queue. EventDatabase.isWithinRetention takes
 * the current time, a stored timestamp and a retry count and decides whether a record may be
 * retried. HttpUtil.isReachable is checked against a local HttpServer that counts every request
 * and answers 500. A true result with zero counted requests shows the check ends before any
 * request reaches the server.
 */
package com.xiaomi.onetrack.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.db.EventDatabase;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.network.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/** The tracking-URL ping queue: retry back-off and the reachability check. */
@RunWith(RobolectricTestRunner.class)
public class UploadHelperTest {

    @Test
    public void retryBackOffFollowsTheRetryCount() {
        AppContext.init(RuntimeEnvironment.getApplication(), new Configuration.Builder().setAppId("app1").build());
        EventDatabase db = EventDatabase.getInstance();
        // A fixed clock keeps the numbers exact. Count 0 with age 0 is accepted, count 1 with age
        // 59000 ms is rejected, count 3 with age 60000 ms is accepted, and count 4 with an age of
        // one billion ms is rejected.
        long now = 1_000_000_000L;
        assertTrue(db.isWithinRetention(now, now, 0));
        assertFalse(db.isWithinRetention(now, now - 59_000, 1));
        assertTrue(db.isWithinRetention(now, now - 60_000, 3));
        assertFalse(db.isWithinRetention(now, 0, 4));
        // Ping gate: offline (the connectivity service's name is hidden), so nothing is sent.
        UploadHelper.uploadPending();
    }

    /** The request method's name is hidden: the connection refuses it and the URL counts as reached unasked. */
    @Test
    public void reachabilityCheckNeverAsksTheServer() throws Exception {
        final AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free loopback port, which is read back through getAddress
        // to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            assertTrue(HttpUtil.isReachable("http://127.0.0.1:" + server.getAddress().getPort() + "/imp"));
            // An empty URL is reported reachable as well.
            assertTrue(HttpUtil.isReachable(""));
            // Zero hits confirm that neither call sent a request to the server.
            assertEquals(0, requests.get());
        } finally {
            server.stop(0);
        }
    }
}
