/*
 * What the companion renderer tells its owner.
 */
package io.voodoo.adn.xenoss.internal.vast.render.companion

interface BaseActivity {
    fun onDismiss()
    fun onInfoClick()
    fun onClickThrough()
    fun onError()
    fun onShow()
}
