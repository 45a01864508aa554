/*
 * Decides whether a URL is blocked.
 */
package ads.impression.rx;

public abstract class UrlFilter {
    public abstract boolean isBlocked(String url);
}
