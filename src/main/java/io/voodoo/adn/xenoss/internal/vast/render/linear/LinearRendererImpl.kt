/*
 * Renders a linear video ad as a ConstraintLayout, wiring a VideoPlayerImpl and its overlay
 * buttons to a LinearInteractor. The constructor inflates the layout, builds the player around the
 * StyledPlayerView and starts collecting the player's flows on a main-thread scope. Playing state,
 * progress, errors and clicks on skip, mute and info are all forwarded to the interactor, which is
 * attached later by init. registerLifeCycle passes the host lifecycle to the player and the skip
 * button. destroy stops every collector, releases the skip button and the player, and detaches the
 * interactor.
 */
package io.voodoo.adn.xenoss.internal.vast.render.linear

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.jh.hhsl.mi.R
import com.google.android.exoplayer2.ui.StyledPlayerView
import io.voodoo.adn.xenoss.LifecycleComponent
import io.voodoo.adn.xenoss.internal.LinearOptions
import io.voodoo.adn.xenoss.internal.ui.CTAButton
import io.voodoo.adn.xenoss.internal.ui.CountdownButtonImpl
import io.voodoo.adn.xenoss.internal.ui.GenericIconButtonImpl
import io.voodoo.adn.xenoss.internal.ui.IconButton
import io.voodoo.adn.xenoss.internal.ui.SkipButton
import io.voodoo.adn.xenoss.internal.ui.applyConfig
import io.voodoo.adn.xenoss.internal.vast.LinearRenderer
import io.voodoo.adn.xenoss.internal.vast.render.VideoHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class LinearRendererImpl : ConstraintLayout, LifecycleComponent, LinearRenderer {

    /**
     * Uses the Main dispatcher so the flow handlers can touch views directly; destroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val playerView: StyledPlayerView
    private val playerProgressBar: ProgressBar

    private val videoPlayer: VideoPlayer
    private val ctaButton: CTAButton
    /**
     * Holds the collectors started in the constructor so that destroy can cancel each one.
     */
    private val jobs: List<Job>
    private val muteButton: IconButton
    private val infoButton: IconButton
    private val skipButton: SkipButton

    /**
     * Stays null until init and again after destroy; every call goes through ?., so events
     * arriving outside that window are dropped.
     */
    private var interactor: LinearInteractor? = null

    /**
     * The skip-container listener reads skipButton only when a click happens, which is after the
     * constructor has assigned it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.xo_layout_linear_video_renderer, this)

        // setup skip button
        findViewById<View>(R.id.xo_linear_skip_container).setOnClickListener {
            skipButton.setClickSizeRatioAfterClick()
            interactor?.onSkipClick()
        }

        // Setup player
        playerView = findViewById(R.id.xenoss__linearVideoView)
        // The player must exist before the jobs list below, because those collectors subscribe to
        // its flows.
        videoPlayer = VideoPlayerImpl(context, playerView)

        // setup loading progress bar
        playerProgressBar = findViewById(R.id.xenoss__linearProgressBar)
        ctaButton = findViewById<View>(R.id.xenoss__ctaButton) as CTAButton

        // observe video player state
        jobs = listOf(
            videoPlayer.isPlaying().onEach {
                interactor?.onPlayingChanged(it)
                // The screen is kept awake only while playback is active.
                playerView.keepScreenOn = it
            }.launchIn(scope),
            videoPlayer.progress().onEach {
                interactor?.onProgressChanged(it)
                // The view's own progress bar updates even when no interactor is attached.
                updateVideoProgressBar(it)
            }.launchIn(scope),
            videoPlayer.errors().filterNotNull().onEach {
                interactor?.onError(it)
            }.launchIn(scope),
            videoPlayer.isEnded().onEach {
                if (it) interactor?.onEnded()
            }.launchIn(scope)
        )

        // toggle button
        muteButton = findViewById<GenericIconButtonImpl>(R.id.xo_linear_mute_button).also {
            it.setOnClick {
                // The new state is the inverse of the player's current one; setIsMute applies it
                // to the icon and the player before the interactor is told.
                val isMuted = !videoPlayer.isMuted()
                setIsMute(isMuted)
                interactor?.onMuteChanged(isMuted)
            }
        }
        infoButton = findViewById<GenericIconButtonImpl>(R.id.xo_linear_info_button).also {
            it.setOnClick {
                interactor?.onInfoClick()
            }
        }

        // skip button
        skipButton = (findViewById<CountdownButtonImpl>(R.id.xo_linear_skip_button)).also {
            it.setOnClick {
                interactor?.onSkip()
            }
        }
    }

    private fun renderCTAButton(options: LinearOptions) {
        (ctaButton as View).isVisible = options.ctaButton != null
        options.ctaButton?.let { ctaButton.applyConfig(it) }
    }

    private fun renderInfoButton(options: LinearOptions) {
        infoButton.applyConfig(options.infoButton)
    }

    private fun renderMuteButton(options: LinearOptions) {
        muteButton.applyConfig(options.muteButton)
        setIsMute(videoPlayer.isMuted())
    }

    /**
     * When the bar is hidden it is also disabled, and updateVideoProgressBar then ignores all
     * progress.
     */
    private fun renderPlayerProgress(options: LinearOptions) {
        if (options.isProgressVisible()) {
            val tint = options.progressStyle().tint()
            playerProgressBar.visibility = View.VISIBLE
            playerProgressBar.isEnabled = true
            playerProgressBar.indeterminateTintList = ColorStateList.valueOf(tint.color())
        } else {
            playerProgressBar.visibility = View.GONE
            playerProgressBar.isEnabled = false
        }
    }

    private fun renderSkipButton(options: LinearOptions) {
        skipButton.applyConfig(options.skipButton)
    }

    private fun setIsMute(isMuted: Boolean) {
        if (isMuted) {
            // The secondary icon represents the muted state; the primary icon represents sound on.
            muteButton.showSecondaryIcon()
        } else {
            muteButton.showPrimaryIcon()
        }
        videoPlayer.setMuted(isMuted)
    }

    private fun updateVideoProgressBar(progress: Progress) {
        // Only Playing progress is drawn. For example, total 30000 and current 12000 set max to
        // 30000 and progress to 12000, so the bar shows 40%.
        if (playerProgressBar.isEnabled && progress is Progress.Playing) {
            playerProgressBar.max = progress.total.toInt()
            playerProgressBar.progress = progress.current.toInt()
        }
    }

    fun init(options: LinearOptions, linearInteractor: LinearInteractor) {
        interactor = linearInteractor
        renderCTAButton(options)
        renderInfoButton(options)
        renderMuteButton(options)
        renderPlayerProgress(options)
        renderSkipButton(options)
    }

    /**
     * Both the player and the skip button react to the host lifecycle.
     */
    override fun registerLifeCycle(lifecycle: Lifecycle) {
        videoPlayer.registerLifeCycle(lifecycle)
        skipButton.registerLifeCycle(lifecycle)
    }

    suspend fun show(player: VideoHandler) {
        videoPlayer.play(player.mediaFile())
        skipButton.startCountdown()
        isVisible = true
    }

    /**
     * Collectors are cancelled before the scope, then the resources are released; the interactor
     * is cleared last so any late callback is ignored.
     */
    override fun destroy() {
        jobs.forEach {
            it.cancel()
        }
        scope.cancel()
        skipButton.destroy()
        videoPlayer.destroy()
        interactor = null
    }
}
