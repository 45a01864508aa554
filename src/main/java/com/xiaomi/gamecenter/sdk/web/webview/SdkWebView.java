package com.xiaomi.gamecenter.sdk.web.webview;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * The SDK's web page holder. Back goes to the previous page of its own history, or, when the page
 * handles back itself, is handed to the page as a DOM event.
 */
public class SdkWebView extends FrameLayout {

    public final WebHistory history = new WebHistory();

    private final WebView webView;
    private boolean historyBackEnabled = true;

    public SdkWebView(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView);
        webView.setOnKeyListener(new BackKeyListener(this));
    }

    public static boolean isHistoryBackEnabled(SdkWebView view) {
        return view.historyBackEnabled;
    }

    public void setHistoryBackEnabled(boolean enabled) {
        this.historyBackEnabled = enabled;
    }

    public void loadUrl(String url) {
        history.push(url);
        webView.loadUrl(url);
    }

    public void goBackTo(String url) {
        webView.loadUrl(url);
    }

    public void dispatchBack(String event) {
        webView.loadUrl("javascript:window.dispatchEvent(new Event('" + event + "'))");
    }

    public WebView getWebView() {
        return webView;
    }
}
