/*
 * An image button with a primary and a secondary icon (e.g. sound on / muted); render takes both
 * icons and the tint from an IconConfig and shows the primary one.
 */
package io.voodoo.adn.xenoss.internal.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import app.layout.IconConfig

internal class GenericIconButtonImpl(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs),
    IconButton {
    private var primaryIcon = 0
    private var secondaryIcon = 0

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun setOnClick(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }

    fun render(config: IconConfig) {
        primaryIcon = config.icons.primary
        secondaryIcon = config.icons.secondary
        imageTintList = ColorStateList.valueOf(config.textColor)
        showPrimaryIcon()
    }

    override fun showPrimaryIcon() {
        setImageResource(primaryIcon)
    }

    override fun showSecondaryIcon() {
        setImageResource(secondaryIcon)
    }

    override fun getViewId(): Int = id
}
