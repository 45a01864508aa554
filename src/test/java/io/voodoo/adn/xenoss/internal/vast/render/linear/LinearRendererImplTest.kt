/*
 * Tests that the linear video renderer reports a failed media load through its interactor and
 * turns clicks on its mute, info and skip views into the matching callbacks. A local HTTP server
 * answers every request with 404, so the media URL given to show can never play. The test first
 * checks the views hidden after init, then waits for the error, then clicks the controls and
 * compares the recorded callback names in order.
 */
package io.voodoo.adn.xenoss.internal.vast.render.linear

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import app.layout.IconAlignment
import app.layout.IconConfig
import app.layout.IconKind
import app.layout.ViewMargins
import app.sdk.core.ui.ads.layout.ClickRatioSource
import app.sdk.core.ui.ads.layout.ViewIcons
import app.sdk.core.ui.ads.layout.ViewSize
import com.jh.hhsl.mi.R
import com.sun.net.httpserver.HttpServer
import io.voodoo.adn.xenoss.internal.LinearOptions
import io.voodoo.adn.xenoss.internal.vast.render.VideoHandler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/** The linear renderer plays the media URL on ExoPlayer and passes errors and button clicks on. */
@RunWith(RobolectricTestRunner::class)
class LinearRendererImplTest {
    private lateinit var server: HttpServer
    private lateinit var base: String
    /**
     * Each interactor callback appends one label here, so the assertions check both which
     * callbacks came and in what order.
     */
    private val events = mutableListOf<String>()
    /**
     * Progress and error add only a fixed label without their argument; mute and playing add the
     * flag, e.g. "muted=true".
     */
    private val interactor = object : LinearInteractor {
        override fun onSkipClick() { events += "skipClick" }
        override fun onSkip() { events += "skip" }
        override fun onPlayingChanged(isPlaying: Boolean) { events += "playing=$isPlaying" }
        override fun onProgressChanged(progress: Progress) { events += "progress" }
        override fun onError(error: String) { events += "error" }
        override fun onEnded() { events += "ended" }
        override fun onMuteChanged(isMuted: Boolean) { events += "muted=$isMuted" }
        override fun onInfoClick() { events += "info" }
    }

    @Before
    fun setUp() {
        // Port 0 asks the OS for any free port; the real port is read back from server.address
        // when base is built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            ex.sendResponseHeaders(404, -1)
            ex.close()
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Only the alignment differs between the three icons passed to init; every other setting is
     * fixed.
     */
    private fun icon(alignment: IconAlignment) = IconConfig(IconKind.TEXT_ICON, ViewSize(32, 32), 12,
        Color.WHITE, Color.GRAY, alignment, ViewMargins(0, 0, 0, 0),
        ViewIcons(android.R.drawable.ic_lock_silent_mode_off, android.R.drawable.ic_lock_silent_mode), ClickRatioSource(0.9f, null))

    @Test
    fun playsMediaAndForwardsErrorsAndClicks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val renderer = LinearRendererImpl(activity, null)
        activity.setContentView(renderer)
        renderer.init(LinearOptions(null, icon(IconAlignment.TOP_START), icon(IconAlignment.BOTTOM_START),
            icon(IconAlignment.TOP_END), false, LinearOptions.ProgressStyle(LinearOptions.Tint(Color.RED))), interactor)
        // Right after init and before show, the CTA button and progress bar are GONE.
        assertEquals(View.GONE, renderer.findViewById<View>(R.id.xenoss__ctaButton).visibility)
        assertEquals(View.GONE, renderer.findViewById<View>(R.id.xenoss__linearProgressBar).visibility)

        // show is a suspend function, so it runs inside runBlocking; the handler points at a path
        // the server answers with 404.
        runBlocking {
            renderer.show(object : VideoHandler {
                override suspend fun mediaFile() = "$base/missing.mp4"
            })
        }
        // Polls for up to 15 seconds and stops as soon as an "error" label appears.
        val end = System.currentTimeMillis() + 15_000
        while ("error" !in events && System.currentTimeMillis() < end) {
            // ExoPlayer's playback thread runs on the looper clock, which idleFor moves on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The real sleep gives the player's own threads wall-clock time between looper steps.
            Thread.sleep(10)
        }
        // On failure the message shows every label recorded so far.
        assertTrue(events.toString(), "error" in events)
        // Cleared so that only the click callbacks below are compared.
        events.clear()

        renderer.findViewById<View>(R.id.xo_linear_mute_button).performClick()
        renderer.findViewById<View>(R.id.xo_linear_mute_button).performClick()
        renderer.findViewById<View>(R.id.xo_linear_info_button).performClick()
        renderer.findViewById<View>(R.id.xo_linear_skip_container).performClick()
        // Two mute clicks toggle from unmuted to muted and back; the skip container reports
        // skipClick, not skip.
        assertEquals(listOf("muted=true", "muted=false", "info", "skipClick"), events)
        renderer.destroy()
    }
}
