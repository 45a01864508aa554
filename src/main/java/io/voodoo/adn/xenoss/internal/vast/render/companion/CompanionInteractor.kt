/*
 * What the companion renderer tells its owner.
 */
package io.voodoo.adn.xenoss.internal.vast.render.companion

interface CompanionInteractor {
    fun onDismiss()
    fun onInfoClick()
    fun onClickThrough()
    fun onError()
    fun onShow()
}
