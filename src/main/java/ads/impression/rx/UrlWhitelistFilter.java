/*
 * Filters URLs against a regex whitelist, treating an empty pattern as no whitelist.
 */
package ads.impression.rx;

import java.util.regex.Pattern;

public class UrlWhitelistFilter extends UrlFilter {
    public final String stringPattern;
    public final Pattern whitelist;

    public UrlWhitelistFilter(Pattern pattern) {
        Preconditions.assertNotNullParameter(pattern, "whitelistPattern");
        this.whitelist = pattern;
        // The pattern text is cached once so isBlocked can test for emptiness on every call.
        this.stringPattern = this.whitelist.pattern();
    }

    // A URL is blocked when a non-empty whitelist is set and the URL does not match it.
    @Override
    public final boolean isBlocked(String url) {
        Preconditions.assertNotNullParameter(url, "url");
        boolean hasWhitelist = true;
        // An empty pattern leaves hasWhitelist false, so nothing is blocked.
        if (this.stringPattern.length() <= 0) {
            hasWhitelist = false;
        }
        // find() accepts a match anywhere in the URL, so an unanchored pattern needs only a
        // substring hit.
        return hasWhitelist && !this.whitelist.matcher(url).find();
    }
}
