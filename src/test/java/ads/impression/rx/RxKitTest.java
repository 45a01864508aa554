/*
 * Robolectric unit tests of three small pieces: a URL filter that blocks any URL its pattern is
 * not found in, SafeCompletable, which runs its source and then delivers either the action or the
 * error later, and RectAdjuster, which shifts an ad rect against moves of its container. The
 * asynchronous checks wait on latches with a five-second limit.
 */
package ads.impression.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** URL whitelist, safe async action, rect fix. */
@RunWith(RobolectricTestRunner.class)
public class RxKitTest {
    @Test
    public void whitelistBlocksOnlyUnmatchedUrlsOfANonEmptyPattern() {
        // The pattern is searched within the URL rather than matched against all of it, so the
        // subdomain host passes; an empty pattern lets every URL through.
        UrlFilter filter = new UrlWhitelistFilter(Pattern.compile("ads\\.example\\.test"));
        assertFalse(filter.isBlocked("https://cdn.ads.example.test/x.js"));
        assertTrue(filter.isBlocked("https://other.test/"));
        assertFalse(new UrlWhitelistFilter(Pattern.compile("")).isBlocked("https://other.test/"));
    }

    @Test
    public void safeCompletableRunsSourceThenActionAndRoutesErrors() throws Exception {
        List<String> steps = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        // The action comes later, so the test waits on the latch before checking the full order;
        // the list is synchronized because it is written from another thread.
        SafeCompletable.Companion.create(() -> { steps.add("source"); return NoResult.INSTANCE; })
                .onError(t -> { steps.add("error"); return NoResult.INSTANCE; })
                .subscribe(() -> { steps.add("action"); done.countDown(); return NoResult.INSTANCE; });
        // the source ran on the calling thread already
        assertEquals("source", steps.get(0));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("source", "action"), steps);

        CountDownLatch failed = new CountDownLatch(1);
        List<Throwable> errors = new ArrayList<>();
        // A source that throws routes the exception to onError, so the first entry must be that
        // exception with its message.
        SafeCompletable.Companion.create(() -> { throw new IllegalStateException("boom"); })
                .onError(t -> { errors.add(t); failed.countDown(); return NoResult.INSTANCE; })
                .subscribe(() -> { errors.add(null); return NoResult.INSTANCE; });
        assertTrue(failed.await(5, TimeUnit.SECONDS));
        assertEquals("boom", errors.get(0).getMessage());

        // disposed before the io work runs: neither the action nor the error handler is called
        SafeCompletable disposed = SafeCompletable.Companion.create(() -> NoResult.INSTANCE);
        // After dispose, direct calls to subscribeActual and consume add nothing; the 200 ms sleep
        // gives stray asynchronous work time to show up.
        disposed.dispose();
        List<String> late = new ArrayList<>();
        disposed.subscribeActual(() -> { late.add("action"); return NoResult.INSTANCE; });
        disposed.consume(v -> { late.add("error"); return NoResult.INSTANCE; }, new Exception());
        Thread.sleep(200);
        assertTrue(late.isEmpty());
    }

    @Test
    public void rectAdjusterCountersContainerMoves() {
        // The ad rect moves opposite to changes in the container's top, as if that top started at
        // 0: -30 shifts it down 30 (100 to 130), the same -30 again changes nothing, and -10 moves
        // it back up 20 to 110.
        RectListener listener = new RectAdjuster();
        Rect ad = new Rect(0, 100, 50, 200);
        listener.onRectChanged(ad, new Rect(0, -30, 50, 500));
        assertEquals(new Rect(0, 130, 50, 230), ad);
        listener.onRectChanged(ad, new Rect(0, -30, 50, 500));
        assertEquals(new Rect(0, 130, 50, 230), ad);
        listener.onRectChanged(ad, new Rect(0, -10, 50, 500));
        assertEquals(new Rect(0, 110, 50, 210), ad);
    }
}
