/*
 * Handles key events for an SdkWebView. On a back key press it either hands the action to the
 * view's dispatchBack, or steps back through the view's own history list and then through the
 * inner WebView's navigation stack. Returning true consumes the key, and returning false lets the
 * event go on to other handlers.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import app.decoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.decoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * 返回按键监听器.
 * 监听按键事件
 * 当是BACK按键，并且按键动作是DOWN时，则触发回退逻辑
 **/
public class BackKeyListener implements View.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The wrapper whose history flag, history list and inner WebView are consulted. It is set once
     * in the constructor.
     */
    public final SdkWebView webView;

    public BackKeyListener(SdkWebView webView) {
        this.webView = webView;

    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Routes the call through PatchProxy first. When the result is marked supported, its
        // boolean is returned and none of the logic below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect, false, 2019, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // 监听按键点击
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // When history back is not enabled for this view, back goes to dispatchBack and the
            // key is consumed without touching either history.
            if (!SdkWebView.isHistoryBackEnabled(this.webView)) {
                Logger.e(StringDecoder2.decode(new byte[]{}, 185));
                webView.dispatchBack(StringDecoder.decode(new byte[]{}, 176));
                return true;
            }
            Logger.e(StringDecoder.decode(new byte[]{}, 84), StringDecoder2.decode(new byte[]{}, 74));
            Logger.e(StringDecoder.decode(new byte[]{}, 135));
            // 获取回退地址
            String url = webView.history.gobackHistory();
            Logger.e(StringDecoder.decode(new byte[]{}, 254) + url);
            // 如果url不为空
            if (!TextUtils.isEmpty(url)) {
                // 返回到对应的页面
                webView.goBackTo(url);
                // A stored URL takes priority over the WebView's own back stack.
                return true;
            } else if (webView.getWebView().canGoBack()) {
                // 回退页面
                webView.getWebView().goBack();
                return true;
            }

        }
        // Reached for key-up events, for other keys, and for a back press with no stored URL and
        // nothing to go back to in the WebView, so the event is not consumed.
        return false;
    }
}
