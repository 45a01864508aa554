/*
 * Exercises ImageCache under Robolectric: writing encoded images to its disk cache and reading
 * them back, handing one finished load to every waiting callback, recompressing images into cache
 * files, and choosing a decode sample size. Callbacks record their answer and the delivering
 * thread in a Result, and awaitMain drains the main looper until each Result has an answer, so
 * assertions about main-thread delivery can hold. The first test uses the shared getInstance
 * cache; the others build their own ImageCache so their loader map starts empty.
 */
package app.cache.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    /**
     * Passed to the cache's save and load calls.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void quietDefaultLogTag() {
        // The app logger's default tag is hidden (""). Where that tag logs at INFO, as by default,
        // the logger's caller prefix stops on a hidden separator (LogcatSink.log), and with it every
        // DebugLog.log of ImageCache. Set that tag's level as a device's log.tag property would.
        ShadowLog.setLoggable("", Log.ASSERT);
    }

    /**
     * Records a callback's answer and the thread it ran on. Both callbacks set url, so done()
     * turns true after a success or an error; a callback given a null url would never count as
     * done.
     */
    static class Result implements ImageCache.Callback {
        String url;
        Bitmap bitmap;
        String error;
        Thread thread;

        @Override
        public void onSuccess(String url, Bitmap bitmap) {
            this.url = url;
            this.bitmap = bitmap;
            this.thread = Thread.currentThread();
        }

        @Override
        public void onError(String url, String reason) {
            this.url = url;
            this.error = reason;
            this.thread = Thread.currentThread();
        }

        boolean done() {
            return url != null;
        }
    }

    /**
     * Builds an ARGB_8888 bitmap whose red rises across columns and green down rows, with blue
     * fixed at 90, so it is not a flat colour. With alpha, each pixel is half transparent (128)
     * and setHasAlpha(true) marks it. For example, at width 40 the pixel at i=39 gets red
     * 39*255/40 = 248.
     */
    private static Bitmap gradient(int width, int height, boolean alpha) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.argb(alpha ? 128 : 255, i % width * 255 / width, i / width * 255 / height, 90);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(alpha);
        return bitmap;
    }

    /**
     * Lossless PNG bytes; the quality argument has no effect for PNG.
     */
    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Callbacks are posted to the main looper, so each round runs its pending tasks and then
     * sleeps 5 ms to let worker threads post. It returns once every Result is done, or after 5 s
     * without failing, which leaves the assertions that follow to show the timeout.
     */
    private static void awaitMain(Result... results) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean all = true;
            for (Result r : results) {
                all &= r.done();
            }
            if (all) {
                return;
            }
            Thread.sleep(5);
        }
    }

    @Test
    public void savedImageLoadsFromTheDiskCacheOnTheMainThread() throws Exception {
        ImageCache cache = ImageCache.getInstance();
        String url = "http://127.0.0.1/cached.png";
        // saveToDisk records the file's path in cachedPaths under the URL; the name check shows
        // the file is named by 32 lowercase hex digits rather than by the URL.
        cache.saveToDisk(context, url, png(gradient(40, 30, false)));
        File file = new File(cache.cachedPaths.get(url));
        assertTrue(file.getName().matches("[0-9a-f]{32}"));
        assertTrue(cache.isCached(url));

        Result result = new Result();
        cache.load(context, url, result);
        awaitMain(result);
        assertNull(result.error);
        assertEquals(url, result.url);
        assertEquals(40, result.bitmap.getWidth());
        assertSame(Looper.getMainLooper().getThread(), result.thread);

        // With the file gone, loadFromCache must answer through onError, with no bitmap, and still
        // on the main thread.
        assertTrue(file.delete());
        Result missing = new Result();
        cache.loadFromCache(url, missing);
        awaitMain(missing);
        assertNotNull(missing.error);
        assertNull(missing.bitmap);
        assertSame(Looper.getMainLooper().getThread(), missing.thread);
    }

    @Test
    public void callersOfAnImageInFlightAllGetTheirOwnCopy() throws Exception {
        // A fresh cache, so mLoaders holds only what this test puts there.
        ImageCache cache = new ImageCache();
        String url = "http://127.0.0.1/shared.png";
        Result first = new Result();
        Set<ImageCache.Callback> loading = new HashSet<>();
        loading.add(first);
        // Seeding mLoaders marks the URL as in flight with one waiting callback; the assertions
        // below show that load for the same URL joins that set.
        cache.mLoaders.put(url, loading);
        Result second = new Result();
        cache.load(context, url, second);
        Bitmap bitmap = gradient(8, 8, true);

        // Each waiter gets its own RGB_565 copy, the source bitmap is recycled, and the URL's
        // entry leaves mLoaders.
        cache.deliverBitmap(url, bitmap);
        awaitMain(first, second);
        assertEquals(Bitmap.Config.RGB_565, first.bitmap.getConfig());
        assertEquals(Bitmap.Config.RGB_565, second.bitmap.getConfig());
        assertTrue(first.bitmap != second.bitmap);
        assertTrue(bitmap.isRecycled());
        assertFalse(cache.mLoaders.containsKey(url));

        Result failed = new Result();
        loading = new HashSet<>();
        loading.add(failed);
        cache.mLoaders.put(url, loading);
        // An error reaches every waiter with the reason unchanged and also clears the URL's entry.
        cache.deliverError(url, "timeout");
        awaitMain(failed);
        assertEquals("timeout", failed.error);
        assertFalse(cache.mLoaders.containsKey(url));
    }

    @Test
    public void largeImagesAreRecompressedUnderTheSizeLimit() throws Exception {
        ImageCache cache = new ImageCache();
        String photo = "http://127.0.0.1/photo.jpg";
        // A 900x700 opaque image at quality 90 must end up in the cache as a JPEG (starting FF D8)
        // of at most 80 KiB.
        cache.compressBitmap(context, 90, photo, gradient(900, 700, false));
        byte[] jpeg = Files.readAllBytes(new File(cache.cachedPaths.get(photo)).toPath());
        assertTrue(jpeg.length <= 80 * 1024);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        String icon = "http://127.0.0.1/icon.png";
        // A small image with alpha stays PNG, whose signature starts 0x89 'P'.
        cache.compressBitmap(context, 90, icon, gradient(60, 60, true));
        byte[] png = Files.readAllBytes(new File(cache.cachedPaths.get(icon)).toPath());
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
    }

    @Test
    public void sampleSizeKeepsDecodedImagesNearTheirPixelBudget() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Rows are width, height and expected sample size, with -1 as the first limit and a budget
        // of 262144 pixels. Each expected size is the smallest power of two whose sampled pixel
        // count fits: for 2000x2000, a size of 2 gives 1000x1000 = 1,000,000, which is over, and 4
        // gives 500x500 = 250,000, so 4. For 3000x3000, 4 gives 562,500, over, and 8 gives
        // 140,625, so 8.
        int[][] cases = {{100, 100, 1}, {2000, 2000, 4}, {3000, 3000, 8}, {5000, 5000, 16}};
        for (int[] c : cases) {
            options.outWidth = c[0];
            options.outHeight = c[1];
            assertEquals(c[2], ImageCache.calculateInSampleSize(options, -1, 262144));
        }
    }
}
