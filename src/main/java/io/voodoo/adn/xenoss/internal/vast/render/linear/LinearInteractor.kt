/*
 * What the linear renderer tells its owner.
 */
package io.voodoo.adn.xenoss.internal.vast.render.linear

interface LinearInteractor {
    fun onSkipClick()
    fun onSkip()
    fun onPlayingChanged(isPlaying: Boolean)
    fun onProgressChanged(progress: Progress)
    fun onError(error: String)
    fun onEnded()
    fun onMuteChanged(isMuted: Boolean)
    fun onInfoClick()
}
