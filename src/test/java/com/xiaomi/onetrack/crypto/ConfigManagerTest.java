package com.xiaomi.onetrack.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.util.ConfigUtil;
import com.xiaomi.onetrack.util.MiscUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Key exchange for upload encryption, and the hash helpers. The AES, RSA and KeyStore algorithm names are
 * hidden, so the exchange ends before any request: the config server on this machine is never asked.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication(), new Configuration.Builder().setAppId("app1").build());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "{\"code\":0}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(ConfigUtil.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(ConfigUtil.SERVER_PROPERTY);
    }

    @Test
    public void keyExchangeStopsBeforeRequestAndUploadsStayClosed() {
        // A cached config is tried first; with no KeyStore here it can't be decrypted, so the exchange runs.
        MiscUtil.setEncryptedConfig("c29tZXRoaW5n");
        assertArrayEquals(new String[]{"", ""}, ConfigManager.getInstance().getServerAddresses());
        assertFalse(TrackConfig.canUpload());
        assertEquals(0, requests.get());
    }

    @Test
    public void keyStoreCryptoFailsWithoutAndroidKeyStore() {
        try {
            KeyStoreCrypto.encryptWithKeyStore(RuntimeEnvironment.getApplication(), "secret");
            fail();
        } catch (Exception expected) {
        }
    }

    @Test
    public void hexEncodingKeepsLeadingZerosAndCase() {
        byte[] bytes = {0x00, 0x0f, (byte) 0xf0, (byte) 0xab};
        assertEquals("000ff0ab", HashUtils.toHexString(bytes, true));
        assertEquals("000FF0AB", HashUtils.toHexString(bytes, false));
        assertEquals("", HashUtils.hexHashOfString(""));
    }

    /** The AES names are hidden, so every cipher call fails here as with a wrong key: the text helpers give null. */
    @Test
    public void failedAesTextCallsGiveNull() {
        assertNull(AesCrypto.decryptBase64("AAAAAAAAAAAAAAAAAAAAAA", "0123456789abcdef"));
        assertNull(AesCrypto.decryptHex("00ff", "0123456789abcdef"));
        assertNull(AesCrypto.encryptBase64("text", "0123456789abcdef"));
    }
}
