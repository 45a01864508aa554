/*
 * Gives the linear renderer the URL of the media file to play.
 */
package io.voodoo.adn.xenoss.internal.vast.render

interface VideoHandler {
    suspend fun mediaFile(): String
}
