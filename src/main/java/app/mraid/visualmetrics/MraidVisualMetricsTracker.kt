/*
 * Watches a view's layout changes and publishes its shown state and visual metrics as state flows.
 * Each layout callback cancels the pending job and schedules a new one, so an update runs only
 * after 200 ms without another layout. That update writes the latest bounds into one shared,
 * mutable VisualMetrics and emits a new holder. Calling destroy stops further updates.
 */
package app.mraid.visualmetrics

import android.content.Context
import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A class that tracks visual metrics of a [View] and exposes them as [StateFlow] objects.
 *
 * @param hostView The view to track.
 */
class MraidVisualMetricsTracker(hostView: View, context: Context, scope: CoroutineScope) : Destroyable {
    private val hostView: View = hostView
    /**
     * Adding Dispatchers.Main makes the delayed updates run on the main thread, where view state
     * is read.
     */
    private val scope: CoroutineScope = scope + Dispatchers.Main
    private var job: Job? = null

    // Debounces layout changes: only the last change within the timeout is reported.
    private val layoutChangeListener = View.OnLayoutChangeListener { _, l, t, r, b, _, _, _, _ ->
        job?.cancel()
        // Cancelling before reassigning keeps at most one pending update, so a burst of layouts
        // yields a single update with the last bounds.
        job = this.scope.launch {
            delay(FLUSH_TIMEOUT_MS)
            updateShownState()
            updateMetrics(l, t, r, b)
        }
    }

    init {
        hostView.addOnLayoutChangeListener(layoutChangeListener)
    }

    private val shownState = MutableStateFlow(false)

    /**
     * Exposes the shown status of the view as a [StateFlow] of [Boolean].
     *
     * The value follows [View.isShown] of the tracked view.
     */
    val shown: StateFlow<Boolean> = shownState

    /**
     * The visual metrics of the tracked view, updated in place on every reported layout.
     */
    private val visualMetrics = VisualMetrics(context)

    /**
     * The initial holder wraps the same VisualMetrics instance that updateMetrics later mutates.
     */
    private val metricsFlow = MutableStateFlow(MetricsHolder(visualMetrics = visualMetrics))

    /**
     * Exposes a [StateFlow] of the visual metrics tracked so far.
     *
     * The metrics are represented as a [MetricsHolder] object, which contains a [VisualMetrics] object.
     * The object is updated whenever a new layout is reported.
     */
    val metrics: StateFlow<MetricsHolder> = metricsFlow

    /**
     * Represents a holder for the visual metrics of a [View].
     *
     * @property visualMetrics The [VisualMetrics] object that contains the tracked visual metrics of the view.
     */
    class MetricsHolder(val visualMetrics: VisualMetrics)

    /**
     * Only the pending update and the listener are removed, and the caller's scope stays active.
     */
    override fun destroy() {
        job?.cancel()
        hostView.removeOnLayoutChangeListener(layoutChangeListener)
    }

    private fun updateShownState() {
        shownState.value = hostView.isShown
    }

    private fun updateMetrics(l: Int, t: Int, r: Int, b: Int) {
        // Width and height are derived from the frame edges; for example, l=10 and r=110 give a
        // width of 100.
        val frame = Rect(l, t, r, b)
        val width = frame.width()
        val height = frame.height()
        with(visualMetrics) {
            updateBounds(l, t, width, height)
            updateVisibleArea(l, t, width, height)
            updateCoverage(l, t, width, height)
            updateSize(width, height)
        }

        // MetricsHolder is not a data class, so a new instance is unequal to the old one and the
        // flow emits even though the VisualMetrics is the same.
        metricsFlow.value = MetricsHolder(visualMetrics)
    }

    private companion object {
        const val FLUSH_TIMEOUT_MS = 200L
    }
}
