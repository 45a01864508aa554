/*
 * The video player behind the linear renderer: state as flows, mute, and the host lifecycle.
 */
package io.voodoo.adn.xenoss.internal.vast.render.linear

import io.voodoo.adn.xenoss.LifecycleComponent
import kotlinx.coroutines.flow.Flow

interface VideoPlayer : LifecycleComponent {
    fun isPlaying(): Flow<Boolean>
    fun progress(): Flow<Progress>
    fun errors(): Flow<String?>
    fun isEnded(): Flow<Boolean>
    fun isMuted(): Boolean
    fun setMuted(muted: Boolean)
    fun play(url: String)
}
