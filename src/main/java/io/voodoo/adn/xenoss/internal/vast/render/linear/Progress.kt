/*
 * Playback position of the linear video, in milliseconds.
 */
package io.voodoo.adn.xenoss.internal.vast.render.linear

sealed class Progress {
    data class Playing(val current: Long, val total: Long) : Progress()
}
