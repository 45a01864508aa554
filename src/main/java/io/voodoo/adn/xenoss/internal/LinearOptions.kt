/*
 * How the linear renderer draws its buttons and its playback progress bar. progressStyle() gives the
 * progress bar's style, whose tint() holds the colour.
 */
package io.voodoo.adn.xenoss.internal

import app.layout.IconConfig

class LinearOptions(
    val ctaButton: IconConfig?,
    val infoButton: IconConfig,
    val muteButton: IconConfig,
    val skipButton: IconConfig,
    private val progressVisible: Boolean,
    private val progress: ProgressStyle
) {
    fun isProgressVisible(): Boolean = progressVisible

    fun progressStyle(): ProgressStyle = progress

    class ProgressStyle(private val tint: Tint) {
        fun tint(): Tint = tint
    }

    class Tint(private val color: Int) {
        fun color(): Int = color
    }
}
