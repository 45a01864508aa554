/*
 * Drives MraidVisualMetricsTracker with Robolectric's paused main looper. Two layouts 100 ms apart
 * collapse into a single report 200 ms after the later one, which sets shown and replaces the
 * metrics object with the later frame's values in dp. After destroy, a further layout and 300 ms
 * of idling are followed by a second check of the captured width.
 */
package app.mraid.visualmetrics

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Layout changes are debounced 200 ms, then shown state and metrics (in dp) are published. */
@RunWith(RobolectricTestRunner::class)
class MraidVisualMetricsTrackerTest {
    /**
     * Advances the looper clock by ms and runs every task that falls due, which is what fires the
     * debounce.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun debouncedLayoutUpdatesShownAndMetrics() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FrameLayout(activity)
        activity.setContentView(view)
        val tracker = MraidVisualMetricsTracker(view, activity, CoroutineScope(Job()))
        val first = tracker.metrics.value
        val density = activity.resources.displayMetrics.density

        view.layout(0, 0, 50, 50)
        idle(100)
        view.layout(10, 20, 110, 220) // within 200 ms: only this one is reported
        // This is 250 ms after the first layout but only 150 ms after the second, and nothing is
        // shown, so the second layout restarted the wait.
        idle(150)
        assertFalse(tracker.shown.value)
        // Now 250 ms after the second layout, so the report has run.
        idle(100)
        assertTrue(tracker.shown.value)
        val m = tracker.metrics.value.visualMetrics
        assertNotSame(first, tracker.metrics.value)
        // The frame 10,20,110,220 is 100 px wide and 200 px tall; each value is divided by density
        // and rounded.
        assertEquals(Math.round(100 / density), m.width)
        assertEquals(Math.round(200 / density), m.height)
        assertEquals(Math.round(220 / density), m.bounds.bottom)
        assertEquals(Math.round(10 / density), m.visibleArea.left)

        tracker.destroy()
        view.layout(0, 0, 30, 30)
        idle(300)
        assertEquals(Math.round(100 / density), m.width)
    }
}
