/*
 * Static helpers that put HTML content into WebViews. loadData is the shared primitive: it loads a
 * markup string as UTF-8 text/html under a fixed https base URL. loadVastResource branches on the
 * concrete VastResource subtype. For an iframe resource while the default config is disabled, it
 * calls loadData with an empty zero-margin page.
 */
package app.sdk.core.ui.ads.layout;

import android.util.Log;
import android.webkit.WebView;

import ads.vast.media.DefaultConfigHolder;
import io.voodoo.adn.xenoss.internal.vast.model.VastResource;
import io.voodoo.adn.xenoss.internal.ui.BaseWebView;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewLoader {
    public static final void loadData(WebView webView, String data) {
        Intrinsics.checkNotNullParameter(webView, "<this>");
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // With a real https base URL the page gets that origin instead of an opaque one, so
            // relative references resolve against it; passing null leaves the history URL unset.
            webView.loadDataWithBaseURL("https://appassets.androidplatform.net", data, "text/html", "utf-8", null);
        } catch (Throwable e) {
            Log.e("BaseWebView", e.toString());
        }
    }

    public static final void loadVastResource(BaseWebView baseWebView, VastResource vastResource, int width, int height) {
        Intrinsics.checkNotNullParameter(baseWebView, "<this>");
        Intrinsics.checkNotNullParameter(vastResource, "vastResource");
        if (vastResource instanceof VastResource.Html) {
            loadData(baseWebView, ((VastResource.Html) vastResource).getContent().getUrl());
        } else if (vastResource instanceof VastResource.Video) {
            loadData(baseWebView, "<html><body style=\"margin:0;padding:0\"><video src=\""
                    + ((VastResource.Video) vastResource).getContent().getUrl() + "\" width=\"" + width
                    + "\" height=\"" + height + "\" autoplay playsinline></video></body></html>");
        } else if (vastResource instanceof VastResource.Iframe) {
            // Only the iframe branch consults DefaultConfigHolder; its enabled flag decides
            // whether the empty-page fallback below runs.
            if (DefaultConfigHolder.getDefaultConfig().isEnabled()) {
                loadData(baseWebView, new StringBuilder().append("<iframe src=\"")
                        .append(((VastResource.Iframe) vastResource).getContent().getUrl())
                        .append("\" width=\"").append(width).append("\" height=\"").append(height)
                        .append("\" frameborder=\"0\" scrolling=\"no\"></iframe>").toString());
                return;
            }
            // Falls back to an empty page when iframes are not enabled
            loadData(baseWebView, "<html><body style=\"margin:0;padding:0\"></body></html>");
        } else {
            // Any VastResource that is not Html, Video or Iframe ends here and raises
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
    }
}
