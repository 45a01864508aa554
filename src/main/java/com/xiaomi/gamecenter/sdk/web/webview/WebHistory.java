package com.xiaomi.gamecenter.sdk.web.webview;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages an SdkWebView opened, newest last.
 */
public class WebHistory {

    private final List<String> urls = new ArrayList<>();

    public void push(String url) {
        urls.add(url);
    }

    /** Leaves the current page and returns the one before it (null when there is none). */
    public String gobackHistory() {
        if (urls.size() < 2) {
            return null;
        }
        urls.remove(urls.size() - 1);
        return urls.get(urls.size() - 1);
    }
}
