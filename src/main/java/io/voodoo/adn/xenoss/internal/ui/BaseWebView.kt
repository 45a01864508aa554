/*
 * The WebView that creatives are loaded into: JavaScript and DOM storage on, autoplay allowed,
 * transparent and without scroll bars.
 */
package io.voodoo.adn.xenoss.internal.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
open class BaseWebView(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        setBackgroundColor(Color.TRANSPARENT)
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }
}
