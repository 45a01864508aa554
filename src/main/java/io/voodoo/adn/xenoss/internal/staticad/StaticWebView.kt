/*
 * A web view for static (HTML, video, iframe) companion creatives. A navigation the creative starts
 * is reported on clickthroughEvent instead of being followed; a main-frame load error or a lost
 * renderer sets hasUnrecoverableError.
 */
package io.voodoo.adn.xenoss.internal.staticad

import android.content.Context
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.voodoo.adn.xenoss.internal.ui.BaseWebView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class StaticWebView(context: Context) : BaseWebView(context) {
    private val clicks = MutableSharedFlow<String>(extraBufferCapacity = 16)
    private val unrecoverableError = MutableStateFlow(false)

    val clickthroughEvent: SharedFlow<String> = clicks
    val hasUnrecoverableError: StateFlow<Boolean> = unrecoverableError

    init {
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                clicks.tryEmit(request.url.toString())
                return true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) unrecoverableError.value = true
            }

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                unrecoverableError.value = true
                return true
            }
        }
    }
}
