/*
 * Tests CountdownButtonImpl, a close or skip control whose click zone stays locked while a
 * countdown runs. Each button is registered with a LifecycleRegistry that is already RESUMED, so
 * it sees an active lifecycle. Time moves only through idle, which advances Robolectric's
 * main-looper clock. The tests cover a text countdown reaching zero, cancelling partway and
 * starting again with a progress icon, and how render and the after-click call resize the click
 * zone from an IconConfig.
 */
package io.voodoo.adn.xenoss.internal.ui

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.layout.IconAlignment
import app.layout.IconConfig
import app.layout.IconKind
import app.layout.ViewMargins
import app.sdk.core.ui.ads.layout.ClickRatioSource
import app.sdk.core.ui.ads.layout.ViewIcons
import app.sdk.core.ui.ads.layout.ViewSize
import com.jh.hhsl.mi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The close/skip button stays locked while its countdown runs and unlocks at zero or on cancel. */
@RunWith(RobolectricTestRunner::class)
class CountdownButtonImplTest {
    /**
     * idleFor moves the fake clock forward and runs every main-looper task due by then, so
     * countdown ticks fire in step with the milliseconds given.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun button(): CountdownButtonImpl {
        val owner = object : LifecycleOwner {
            // The registry is kept as a property so the test can set its state; lifecycle simply
            // returns it.
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.setCurrentState(Lifecycle.State.RESUMED)
        return CountdownButtonImpl(RuntimeEnvironment.getApplication(), null).apply {
            registerLifeCycle(owner.lifecycle)
        }
    }

    @Test
    fun textCountdownUnlocksAtZero() {
        val button = button()
        val text = button.findViewById<TextView>(R.id.xenoss__countdownButtonText)
        val zone = button.findViewById<View>(R.id.xenoss__countdownClickZone)
        val icon = button.findViewById<View>(R.id.xenoss__countdownButtonIcon)
        var clicks = 0
        button.setOnClick { clicks++ }
        button.setCountdown(3000, IconKind.TEXT_ICON)
        button.startCountdown()
        // idle(0) runs only the tasks already due, which is enough for the label to show 3 for a
        // 3000 ms countdown.
        idle(0)
        assertEquals("3", text.text.toString())
        assertFalse(zone.isClickable)
        // After 1000 ms the label reads 2. After 2000 ms more the total reaches 3000, the text
        // hides, the icon shows and the zone accepts clicks again.
        idle(1000)
        assertEquals("2", text.text.toString())
        idle(2000)
        assertEquals(View.GONE, text.visibility)
        assertEquals(View.VISIBLE, icon.visibility)
        // performClick returns true because a listener is set, and the counter shows the
        // setOnClick lambda ran once.
        assertTrue(zone.performClick())
        assertEquals(1, clicks)
        button.destroy()
    }

    @Test
    fun cancelUnlocksAndAllowsANewCountdown() {
        val button = button()
        val zone = button.findViewById<View>(R.id.xenoss__countdownClickZone)
        button.setCountdown(5000, IconKind.INVISIBLE_ICON)
        button.startCountdown()
        idle(1000)
        assertFalse(zone.isClickable)
        // Cancelling at 1000 ms of 5000 unlocks the zone at once and shows the icon without
        // waiting for zero.
        button.cancelCountDown()
        assertTrue(zone.isClickable)
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.xenoss__countdownButtonIcon).visibility)
        // a countdown set after cancel takes effect
        button.setCountdown(1000, IconKind.PROGRESS_ICON)
        button.startCountdown()
        idle(200)
        assertFalse(zone.isClickable)
        // The progress bar shows the time left: 200 ms into a 1000 ms countdown it reads 800.
        assertEquals(800, button.findViewById<android.widget.ProgressBar>(R.id.xenoss__countdownButtonProgress).progress)
        button.destroy()
    }

    @Test
    fun renderSizesTheClickZoneBeforeAndAfterClick() {
        val button = button()
        val zone = button.findViewById<View>(R.id.xenoss__countdownClickZone)
        val config = IconConfig(IconKind.TEXT_ICON, ViewSize(40, 40), 12, Color.RED, Color.BLUE,
            IconAlignment.TOP_END, ViewMargins(0, 0, 0, 0), ViewIcons(android.R.drawable.ic_delete, 0),
            ClickRatioSource(0.9f, 0.5f))
        // With ClickRatioSource(0.9f, 0.5f), render sets the zone's width percentage to 0.75.
        // setClickSizeRatioAfterClick then sets its height percentage to 0.35.
        button.render(config)
        assertEquals(0.75f, (zone.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth, 1e-4f)
        assertEquals(12f, button.findViewById<TextView>(R.id.xenoss__countdownButtonText).textSize, 1e-4f)
        button.setClickSizeRatioAfterClick()
        assertEquals(0.35f, (zone.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight, 1e-4f)
    }
}
