/*
 * An inline MRAID creative in a web view. load() puts the markup in the view and answers the view
 * once the page has loaded (null when it fails to). The page's request for mraid.js gets a small
 * bridge whose open/expand/close/useCustomClose calls come back as mraid:// navigations and reach
 * the listeners; other navigations count as the user leaving for the browser when allowClick is set.
 */
package io.voodoo.adn.xenoss.internal.vast.render.mraid

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ads.vast.core.creative.mraid.MraidInline
import app.sdk.core.ui.ads.layout.WebViewLoader
import io.voodoo.adn.xenoss.internal.ui.BaseWebView
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class MraidInlineAd(
    activity: Activity,
    private val adResource: String,
    private val listenerOnExpand: () -> Unit,
    private val listenerOnClose: () -> Unit,
    private val listenerOnUserLeaves: () -> Unit,
    private val listenerOnOpenBrowser: () -> Unit,
    private val listenerOnSuccessLoad: () -> Unit,
    private val listenerOnFailedLoad: () -> Unit,
    private val allowClick: Boolean,
) : MraidInline {
    private val webView = BaseWebView(activity)

    /**
     * Suspends until the first of page-finished or main-frame error. The client is set before
     * loading so that neither callback can be missed.
     */
    suspend fun load(): View? = suspendCancellableCoroutine { cont ->
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // onPageFinished can fire more than once, so this check lets only the first
                // outcome run a listener and resume.
                if (!cont.isActive) return
                // Switches the bridge state from 'loading' to 'default' and fires the page's ready
                // and viewableChange(true) handlers; it does nothing when the page never loaded
                // mraid.js.
                webView.evaluateJavascript(FIRE_READY, null)
                listenerOnSuccessLoad()
                cont.resume(webView)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Sub-resource failures such as a broken image are ignored; only a main-frame
                // error fails the load.
                if (!request.isForMainFrame || !cont.isActive) return
                listenerOnFailedLoad()
                cont.resume(null)
            }

            // A request from any host whose last path segment is mraid.js gets the inline bridge
            // instead of a network fetch.
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                if (request.url.lastPathSegment == "mraid.js") {
                    WebResourceResponse("text/javascript", "utf-8", MRAID_JS.byteInputStream())
                } else null

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Every navigation is cancelled, so the page never leaves the creative inside this
                // view.
                onNavigation(request.url)
                return true
            }
        }
        WebViewLoader.loadData(webView, adResource)
    }

    internal fun onNavigation(uri: Uri) {
        if (uri.scheme == "mraid") {
            when (uri.host) {
                "open" -> if (allowClick) listenerOnOpenBrowser()
                "expand" -> listenerOnExpand()
                "close" -> listenerOnClose()
            }
        } else if (allowClick) {
            listenerOnUserLeaves()
            listenerOnOpenBrowser()
        }
    }

    override fun destroy() {
        webView.destroy()
    }

    private companion object {
        const val FIRE_READY = "window.mraid && mraid._ready()"
        /**
         * The bridge state stays 'loading' until _ready sets 'default', and isViewable follows it.
         * open URL-encodes its target into the query string, and useCustomClose is a no-op.
         */
        const val MRAID_JS = """(function(){var l={},s='loading';function go(u){location.href=u;}
window.mraid={getVersion:function(){return '2.0';},getState:function(){return s;},isViewable:function(){return s!='loading';},
addEventListener:function(e,f){(l[e]=l[e]||[]).push(f);},removeEventListener:function(e,f){l[e]=(l[e]||[]).filter(function(g){return g!==f;});},
open:function(u){go('mraid://open?url='+encodeURIComponent(u));},expand:function(){go('mraid://expand');},close:function(){go('mraid://close');},
useCustomClose:function(){},getPlacementType:function(){return 'inline';},
_ready:function(){s='default';(l.ready||[]).forEach(function(f){f();});(l.viewableChange||[]).forEach(function(f){f(true);});}};})();"""
    }
}
