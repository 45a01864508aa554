/*
 * Tests CompanionRendererImpl showing a companion ad inside an Activity, between an info button
 * and a countdown dismiss button, and passing user actions to a CompanionInteractor. The
 * interactor adds a label to events for each callback, so the order of calls can be checked as one
 * list. setUp serves a 30x20 PNG for any path from a local HttpServer. renderer() builds a real
 * Activity, points ContextHolder at it, sets the renderer as its content and initialises it with
 * two configs aligned top-start and bottom-end. The image test goes through prepareResource, show,
 * three clicks and destroy. The HTML test checks that the markup is loaded into a StaticWebView.
 */
package io.voodoo.adn.xenoss.internal.vast.render.companion

import ads.vast.media.ContextHolder
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.IconAlignment
import app.layout.IconConfig
import app.layout.IconKind
import app.layout.ViewMargins
import app.sdk.core.ui.ads.layout.ClickRatioSource
import app.sdk.core.ui.ads.layout.ViewIcons
import app.sdk.core.ui.ads.layout.ViewSize
import com.jh.hhsl.mi.R
import com.sun.net.httpserver.HttpServer
import io.voodoo.adn.xenoss.internal.CompanionOptions
import io.voodoo.adn.xenoss.internal.staticad.StaticWebView
import io.voodoo.adn.xenoss.internal.ui.AdImageView
import io.voodoo.adn.xenoss.internal.vast.model.VastResource
import io.voodoo.adn.xenoss.internal.vast.render.companion.resource.CompanionCreative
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
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

/** A companion image is prepared, shown between its buttons, and its clicks reach the interactor. */
@RunWith(RobolectricTestRunner::class)
class CompanionRendererImplTest {
    private lateinit var server: HttpServer
    private lateinit var base: String
    /**
     * The interactor below fills this list in call order. JUnit builds a new test instance for
     * each test, so the list starts empty every time.
     */
    private val events = mutableListOf<String>()
    private val interactor = object : CompanionInteractor {
        override fun onDismiss() { events += "dismiss" }
        override fun onInfoClick() { events += "info" }
        override fun onClickThrough() { events += "click" }
        override fun onError() { events += "error" }
        override fun onShow() { events += "show" }
    }

    @Before
    fun setUp() {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            ex.sendResponseHeaders(200, png.size.toLong())
            ex.responseBody.write(png)
            ex.close()
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Only the alignment differs between the two buttons; the margins and the 0.9/0.5 click ratios
     * are shared.
     */
    private fun config(alignment: IconAlignment) = IconConfig(IconKind.PROGRESS_ICON, ViewSize(40, 40), 12,
        Color.WHITE, Color.GRAY, alignment, ViewMargins(4, 8, 4, 8), ViewIcons(android.R.drawable.ic_delete, 0),
        ClickRatioSource(0.9f, 0.5f))

    private fun renderer(): Pair<Activity, CompanionRendererImpl> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // ContextHolder is set to the Activity before the renderer and its image view are created.
        ContextHolder.INSTANCE.setContext(activity)
        val renderer = CompanionRendererImpl(activity)
        activity.setContentView(renderer)
        // The TOP_START config is passed first and the BOTTOM_END config second. The asserts below
        // find the info button at bottom-end.
        renderer.init(CompanionOptions(config(IconAlignment.TOP_START), config(IconAlignment.BOTTOM_END)), interactor)
        return activity to renderer
    }

    @Test
    fun imageCompanionShowsAndReportsClicks() {
        val (_, renderer) = renderer()
        val info = renderer.findViewById<View>(R.id.infoButton)
        val params = info.layoutParams as ConstraintLayout.LayoutParams
        // Both constraints point at the parent, which puts the info button in the bottom-end
        // corner set by the second config.
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.bottomToBottom)
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.endToEnd)

        // prepareResource suspends, so runBlocking waits for its true result. The declared 30x20
        // size matches the served PNG.
        assertTrue(runBlocking { renderer.prepareResource(CompanionCreative(VastResource.Static(VastResource.Content("$base/c.png")), 30, 20)) })
        renderer.show()
        val container = renderer.findViewById<FrameLayout>(R.id.resourceView)
        val image = container.getChildAt(0) as AdImageView
        val end = System.currentTimeMillis() + 10_000
        // Polls the main looper for up to 10 seconds until the loaded image reaches the view.
        while (image.drawable == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(image.drawable != null)
        // The clicks go image, then info, then dismiss zone. The expected list starts with show,
        // from show(), followed by one label per click in the same order.
        image.performClick()
        info.performClick()
        renderer.findViewById<View>(R.id.xenoss__countdownClickZone).performClick()
        assertEquals(listOf("show", "click", "info", "dismiss"), events)
        // the click-through shrank the dismiss button's click zone to its after-click ratio
        val zone = renderer.findViewById<View>(R.id.xenoss__countdownClickZone).layoutParams as ConstraintLayout.LayoutParams
        // Here the width percentage reads 0.35, while the countdown button's own test checks 0.35
        // on the height after the same after-click call.
        assertEquals(0.35f, zone.matchConstraintPercentWidth, 1e-4f)

        renderer.destroy()
        // destroy removes the resource view's child and leaves the container empty.
        assertEquals(0, container.childCount)
    }

    @Test
    fun htmlCompanionLoadsIntoStaticWebView() {
        val (_, renderer) = renderer()
        // 300x250 is the declared size given for the inline markup.
        assertTrue(runBlocking { renderer.prepareResource(CompanionCreative(VastResource.Html(VastResource.Content("<p>ad</p>")), 300, 250)) })
        renderer.show()
        val web = renderer.findViewById<FrameLayout>(R.id.resourceView).getChildAt(0) as StaticWebView
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so the data and
        // base URL can be read back without rendering anything.
        val loaded = shadowOf(web).lastLoadDataWithBaseURL
        assertEquals("<p>ad</p>", loaded.data)
        // The markup is loaded under a fixed https asset origin rather than a null base URL.
        assertEquals("https://appassets.androidplatform.net", loaded.baseUrl)
        renderer.destroy()
    }
}
