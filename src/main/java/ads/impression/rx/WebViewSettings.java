/*
 * A mutable holder of web settings: caching, JavaScript, images, user agent, timeout, cache path
 * and size, port, retry count and home page. Fields are public and also reachable through getters
 * and setters. Booleans start false, ints start 0 and strings start empty. Setters store values as
 * given, without range checks.
 */
package ads.impression.rx;

public final class WebViewSettings {
    public boolean cacheEnabled;
    public boolean jsEnabled;
    public boolean loadImages;
    /**
     * The string fields start as "" rather than null, which keeps them non-null before any setter
     * runs.
     */
    public String userAgent = "";
    public int timeout;
    public String cachePath = "";
    public int maxCacheSize;
    public int port;
    public int retryCount;
    public String homePage = "";

    public final String getCachePath() {
        return this.cachePath;
    }

    public final void setCachePath(String cachePath) {
        // The string setters reject null, so cachePath, homePage and userAgent stay non-null once
        // set.
        Preconditions.assertNotNullParameter(cachePath, "<set-?>");
        this.cachePath = cachePath;
    }

    public final boolean getCacheEnabled() {
        return this.cacheEnabled;
    }

    public final void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public final int getMaxCacheSize() {
        return this.maxCacheSize;
    }

    /**
     * Any int is stored, including zero or negative values.
     */
    public final void setMaxCacheSize(int maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    /**
     * No upper bound is applied to the retry count.
     */
    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final String getHomePage() {
        return this.homePage;
    }

    public final void setHomePage(String homePage) {
        Preconditions.assertNotNullParameter(homePage, "<set-?>");
        this.homePage = homePage;
    }

    public final boolean getLoadImages() {
        return this.loadImages;
    }

    public final void setLoadImages(boolean loadImages) {
        this.loadImages = loadImages;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final void setUserAgent(String userAgent) {
        Preconditions.assertNotNullParameter(userAgent, "<set-?>");
        this.userAgent = userAgent;
    }

    public final boolean getJsEnabled() {
        return this.jsEnabled;
    }

    public final void setJsEnabled(boolean jsEnabled) {
        this.jsEnabled = jsEnabled;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    /**
     * The timeout is stored as a bare int and its unit is not fixed here.
     */
    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public final int getPort() {
        return this.port;
    }

    /**
     * The port is not checked against any valid range.
     */
    public final void setPort(int port) {
        this.port = port;
    }
}
