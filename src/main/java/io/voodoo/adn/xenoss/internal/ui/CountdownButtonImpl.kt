/*
 * A close button that stays locked until a countdown ends. setCountdown builds a
 * LifecycleCountdown bound to the lifecycle given to registerLifeCycle, and its remaining flow is
 * collected on the main thread. Each value is shown as a progress bar, a seconds label or a hidden
 * icon, chosen by IconKind. The click zone unlocks only when remaining reaches zero or when
 * cancelCountDown forces zero. registerLifeCycle must run before setCountdown, because
 * activityLifecycle is lateinit. destroy cancels both the scope and the countdown.
 */
package io.voodoo.adn.xenoss.internal.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ads.vast.media.LifecycleCountdown
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import app.sdk.core.ui.ads.layout.ClickRatioSource
import app.layout.IconConfig
import app.layout.IconKind
import app.layout.CountdownControl
import app.layout.ConstraintAlignmentKt.setPercentSize
import app.layout.TimeUnitsKt.toSeconds
import com.jh.hhsl.mi.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class CountdownButtonImpl(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    CountdownControl {

    private val progressBar: ProgressBar
    private val iconView: ImageView
    private val textView: TextView
    private val clickableZone: View
    /**
     * The main dispatcher lets flow updates change views on the UI thread. Only destroy cancels
     * this scope, and after that no collection can restart here.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var countdown: LifecycleCountdown? = null
    private lateinit var countdownRenderMode: IconKind
    private var clickRatio: ClickRatioSource? = null
    private lateinit var activityLifecycle: Lifecycle

    init {
        inflate(context, R.layout.xenoss_countdown_button, this)
        progressBar = findViewById(R.id.xenoss__countdownButtonProgress)
        iconView = findViewById(R.id.xenoss__countdownButtonIcon)
        textView = findViewById(R.id.xenoss__countdownButtonText)
        clickableZone = findViewById(R.id.xenoss__countdownClickZone)
    }

    fun setVisible(visible: Boolean) {
        this.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnClick(onClick: () -> Unit) {
        clickableZone.setOnClickListener { onClick() }
    }

    /**
     * Called for every emitted remaining value, and directly with zero on cancel, to redraw the
     * current mode and set clickability.
     */
    private fun onCountDownChange(remaining: Long) {
        when (countdownRenderMode) {
            IconKind.PROGRESS_ICON -> {
                progressBar.progress = remaining.toInt()
            }

            IconKind.TEXT_ICON -> {
                // While time remains the label shows whole seconds; at zero the label is hidden
                // and the icon revealed in its place.
                if (remaining > 0) {
                    textView.text = toSeconds(remaining).toString()
                } else {
                    textView.visibility = View.GONE
                    iconView.visibility = View.VISIBLE
                }
            }

            IconKind.INVISIBLE_ICON -> {
                if (remaining == 0L) {
                    iconView.visibility = View.VISIBLE
                }
            }

            else -> {}
        }

        // Clickable only at exactly zero, so any non-zero emission locks the zone again.
        clickableZone.isClickable = when (remaining) {
            0L -> true
            else -> false
        }
    }

    override fun startCountdown() {
        countdown?.start()
    }

    override fun cancelCountDown() {
        countdown?.destroy()
        countdown = null
        // Passing zero draws the finished state and unlocks clicking even if the countdown never
        // emitted zero itself.
        onCountDownChange(0)
    }

    fun setCountdown(duration: Long, renderMode: IconKind) {
        // Only the first call takes effect; later calls are ignored until destroy clears
        // countdown.
        if (countdown != null) return

        countdownRenderMode = renderMode
        countdown = LifecycleCountdown(duration, renderMode.getDurationMillis(), activityLifecycle).apply {
            remaining.onEach { onCountDownChange(it) }.launchIn(scope)
        }
        when (renderMode) {
            IconKind.PROGRESS_ICON -> {
                // progress is set to remaining against this max, so duration 5000 with remaining
                // 2500 shows the bar half full.
                progressBar.max = duration.toInt()
                progressBar.visibility = View.VISIBLE
                iconView.visibility = View.VISIBLE
            }

            IconKind.TEXT_ICON -> {
                textView.visibility = View.VISIBLE
            }

            IconKind.INVISIBLE_ICON -> {
                iconView.visibility = View.GONE
            }

            else -> {}
        }
        clickableZone.isClickable = false
    }

    override fun destroy() {
        scope.cancel()
        countdown?.destroy()
        countdown = null
    }

    override fun registerLifeCycle(lifecycle: Lifecycle) {
        activityLifecycle = lifecycle
    }

    private fun setClickSizeRatio(ratio: Float) {
        // The clickable zone is kept slightly smaller than the configured ratio
        setPercentSize(this, clickableZone, ratio - .15f)
    }

    fun render(render: IconConfig) {
        // runCatching swallows any failure, so a bad config can leave the view only partly styled.
        runCatching {
            iconView.setImageResource(render.icons.iconRes)
            iconView.imageTintList = ColorStateList.valueOf(render.textColor)
            textView.setTextColor(render.textColor)
            textView.textSize = render.padding.toFloat()
            progressBar.progressTintList = ColorStateList.valueOf(render.backgroundColor)
            clickRatio = render.clickSizeRatio
            setClickSizeRatio(render.clickSizeRatio.sizeRatio)
        }
    }

    override fun setClickSizeRatioAfterClick() {
        // Does nothing unless render stored a ClickRatioSource whose ratio is non-null.
        clickRatio?.ratio?.let {
            setClickSizeRatio(it.toFloat())
        }
    }

    override fun getViewId(): Int {
        return id
    }
}
