/*
 * VideoPlayer on ExoPlayer, shown in the given StyledPlayerView (without its controls). While it
 * plays, the position is published every 250 ms; a host pause pauses it and the next resume
 * plays on.
 */
package io.voodoo.adn.xenoss.internal.vast.render.linear

import android.content.Context
import ads.vast.media.ResumePauseObserver
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class VideoPlayerImpl(context: Context, private val playerView: StyledPlayerView) : VideoPlayer {
    private val player: ExoPlayer = ExoPlayer.Builder(context).build()
    /**
     * Polling reads the player's position on the main thread, the thread the player is used from;
     * destroy cancels this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val playing = MutableStateFlow(false)
    private val ended = MutableStateFlow(false)
    private val errors = MutableStateFlow<String?>(null)
    /**
     * replay = 1 lets a late collector get the last position at once, and unlike the state flows,
     * equal positions are emitted again.
     */
    private val progress = MutableSharedFlow<Progress>(replay = 1)
    private var progressJob: Job? = null
    private var observer: ResumePauseObserver? = null

    init {
        playerView.useController = false
        playerView.player = player
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing.value = isPlaying
                // The old poller is cancelled first so a pause/resume never leaves two loops
                // running; while paused, the last position stays replayed.
                progressJob?.cancel()
                if (isPlaying) progressJob = scope.launch {
                    while (true) {
                        // duration is C.TIME_UNSET until the media's length is known, so total can
                        // be a large negative number early on.
                        progress.emit(Progress.Playing(player.currentPosition, player.duration))
                        delay(250)
                    }
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                // Any other state, such as a new prepare after the end, resets ended to false.
                ended.value = state == Player.STATE_ENDED
            }

            override fun onPlayerError(error: PlaybackException) {
                // Only the latest error is kept; when the message is null, the error code name is
                // used instead.
                errors.value = error.message ?: error.errorCodeName
            }
        })
    }

    override fun isPlaying(): Flow<Boolean> = playing

    override fun progress(): Flow<Progress> = progress

    override fun errors(): Flow<String?> = errors

    override fun isEnded(): Flow<Boolean> = ended

    /**
     * Muted means the volume is exactly 0, and setMuted only ever writes 0 or 1.
     */
    override fun isMuted(): Boolean = player.volume == 0f

    override fun setMuted(muted: Boolean) {
        player.volume = if (muted) 0f else 1f
    }

    override fun play(url: String) {
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.play()
    }

    override fun registerLifeCycle(lifecycle: Lifecycle) {
        // The previous lifecycle's observer is released so that only the newest lifecycle drives
        // play and pause.
        observer?.destroy()
        observer = ResumePauseObserver(lifecycle, { player.play() }, { player.pause() })
    }

    override fun destroy() {
        // Polling is cancelled before release so that no coroutine reads a released player.
        scope.cancel()
        observer?.destroy()
        playerView.player = null
        player.release()
    }
}
