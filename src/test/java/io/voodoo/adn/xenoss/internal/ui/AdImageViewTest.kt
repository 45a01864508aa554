/*
 * Tests AdImageView loading a PNG from a local server and sizing itself by the image's aspect
 * ratio. setUp encodes a 60x40 bitmap, serves it only at /ad.png with 404 for every other path,
 * and points ContextHolder at the application. Results come back to Main after loading, so waitFor
 * keeps draining the main looper until the drawable appears or the failure callback fires. It
 * gives up after 10 seconds.
 */
package io.voodoo.adn.xenoss.internal.ui

import ads.vast.media.ContextHolder
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

/** The image comes through the creative repository, is decoded off Main and sized by aspect ratio. */
@RunWith(RobolectricTestRunner::class)
class AdImageViewTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun setUp() {
        val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
        // PNG is lossless, so the served bytes decode back to exactly 60x40.
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val ok = ex.requestURI.path == "/ad.png"
            // A length of -1 sends the headers with no body in the 404 case.
            ex.sendResponseHeaders(if (ok) 200 else 404, if (ok) png.size.toLong() else -1)
            if (ok) ex.responseBody.write(png)
            ex.close()
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        ContextHolder.INSTANCE.setContext(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop(0)

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Each pass idles the main looper so results posted back to Main are delivered, then
        // sleeps briefly to let the loader thread progress.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun loadsImageAndKeepsAspectRatio() {
        val view = AdImageView(RuntimeEnvironment.getApplication())
        var failed = 0
        runBlocking { view.loadAsync("$base/ad.png") { failed++ } }
        waitFor { view.drawable != null }
        assertEquals(60, view.drawable.intrinsicWidth)
        // With an exact width of 300 and an unspecified height, the height is 300 * 40 / 60 = 200,
        // which keeps the 60x40 ratio.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0)
        assertEquals(300, view.measuredWidth)
        assertEquals(200, view.measuredHeight)
        assertEquals(0, failed)
    }

    @Test
    fun reportsFailureAndMeasuresEmptyWithoutImage() {
        val view = AdImageView(RuntimeEnvironment.getApplication())
        var failed = 0
        // The 404 response calls the failure lambda once and leaves no drawable.
        runBlocking { view.loadAsync("$base/missing.png") { failed++ } }
        waitFor { failed > 0 }
        assertEquals(1, failed)
        assertNull(view.drawable)
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0)
        // With no image the view measures to zero width, even when given an exact 300.
        assertEquals(0, view.measuredWidth)
        view.destroy()
    }
}
