/*
 * Starts a loopback HTTP server that answers /img.png with 200 and every other path with 404,
 * always with the same seven-byte body, and counts each request in hits. Each test builds or looks
 * up a CreativeFileApi, calls its suspend getCreativeFile through fetch, and checks the Result it
 * returns: a Success holding the cached file, or an Error naming which VastFileError occurred.
 */
package ads.vast.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ads.vast.model.AdError.VastFileError;
import org.robolectric.RuntimeEnvironment;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Creative download and cache, through the ServiceLocator's repository as AdImageView uses it. */
@RunWith(RobolectricTestRunner.class)
public class AdCreativeRepositoryImplTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and base is read back from the bound address
        // after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = "PNGDATA".getBytes(StandardCharsets.UTF_8);
            // Only the exact path /img.png succeeds; the 404 still carries a body, so a failure
            // has to be detected from the status code, not from an empty response.
            int code = exchange.getRequestURI().getPath().equals("/img.png") ? 200 : 404;
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The application is put in ContextHolder before every test, since the ServiceLocator
        // lookups here read from the held context.
        ContextHolder.INSTANCE.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @SuppressWarnings("unchecked")
    private Result<File, VastFileError> fetch(CreativeFileApi api, String url) throws InterruptedException {
        // getCreativeFile is a Kotlin suspend function, so from Java it is called with the
        // Continuation that runBlocking supplies; runBlocking blocks this thread until the result
        // is ready and returns it untyped, hence the cast.
        return (Result<File, VastFileError>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> api.getCreativeFile(url, (kotlin.coroutines.Continuation) cont));
    }

    @Test
    public void downloadsOnceThenServesFromCache() throws Exception {
        CreativeFileApi api = new CreativeFileApiImpl(RuntimeEnvironment.getApplication(), HttpClientHolder.getHttpClient());
        Result<File, VastFileError> first = fetch(api, base + "/img.png");
        File file = ((Result.Success<File>) first).getValue();
        assertEquals("PNGDATA", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // The cached file is named by the md5 of the full URL, so the same URL always maps to the
        // same file, which is what lets the second fetch find it.
        assertEquals(Md5Kt.md5(base + "/img.png"), file.getName());
        assertEquals("app_adn_assets", file.getParentFile().getName());
        Result<File, VastFileError> second = fetch(api, base + "/img.png");
        assertEquals(file, ((Result.Success<File>) second).getValue());
        // One hit across two fetches shows the second Success came from the cache, with no second
        // request.
        assertEquals(1, hits.get());
        // no TEMP file is left behind
        assertEquals(1, file.getParentFile().listFiles().length);
    }

    @Test
    public void errorsComeBackAsResults() throws Exception {
        CreativeFileApi api = ServiceLocator.getCreativeFileApi();
        // A 404 maps to VastFileDownloadHttpError, an empty URL to VastFileEmptyUrlError, and a
        // refused connection on port 1 to VastFileDownloadException; none of them throws.
        assertEquals(new Result.Error<>(VastFileError.VastFileDownloadHttpError), fetch(api, base + "/missing.png"));
        assertEquals(new Result.Error<>(VastFileError.VastFileEmptyUrlError), fetch(api, ""));
        assertEquals(new Result.Error<>(VastFileError.VastFileDownloadException), fetch(api, "http://127.0.0.1:1/x"));
        assertTrue(api == ServiceLocator.getCreativeFileApiImpl());
    }

    @Test
    public void md5IsLowerHex() {
        // The expected digest is 32 lowercase hex digits, and its second byte is 01, so md5 must
        // write every byte as two digits and pad values below 16 with a leading zero.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Kt.md5("abc"));
    }
}
