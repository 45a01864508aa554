/*
 * Counts down from durationMillis in intervalMillis steps on the main dispatcher and publishes
 * what is left through remaining. ResumePauseObserver ties ticking to the lifecycle, calling
 * resume and pause, while start arms the countdown and resets it to the full duration. destroy
 * cancels the scope and detaches the observer.
 */
package ads.vast.media

import ads.vast.media.sdk.platform.common.Destroyable
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LifecycleCountdown(
    private val durationMillis: Long,
    private val intervalMillis: Long,
    lifecycle: Lifecycle
) : Destroyable {
    private val scope = CoroutineScope(Dispatchers.Main)
    private val mutableRemaining = MutableStateFlow(durationMillis)
    private val observer =
        ResumePauseObserver(lifecycle, ::resume, ::pause)
    private var job: Job? = null
    /**
     * Only start sets this, so lifecycle resumes before start or after destroy launch nothing.
     */
    private var resumed = false
    val remaining: StateFlow<Long> = mutableRemaining

    override fun destroy() {
        scope.cancel()
        observer.destroy()
        resumed = false
    }

    fun start() {
        job?.cancel()
        resumed = true
        mutableRemaining.value = durationMillis
        resume()
    }

    // Starts ticking from the current remaining value, unless a countdown is already running.
    private fun resume() {
        if (resumed && (job == null || job?.isActive == false)) {
            job = scope.launch {
                // Reads the published value, so after a pause ticking continues from the last
                // emitted amount, waiting a full interval first.
                var remaining = this@LifecycleCountdown.remaining.value
                if (remaining <= 0L) return@launch
                delay(intervalMillis)
                while (true) {
                    remaining -= intervalMillis
                    // Clamps at zero: duration 1000 with interval 300 emits 700, 400, 100, then 0.
                    mutableRemaining.value = if (remaining > 0) remaining else 0
                    if (remaining <= 0L) break
                    delay(intervalMillis)
                }
            }
        }
    }

    private fun pause() {
        // Leaves resumed set, so the next lifecycle resume relaunches ticking.
        job?.cancel()
    }
}
