/*
 * Declares a single test of whether a given string matches.
 */
package ads.vast.media;

public interface UrlMatcher {
    boolean matches(String str);
}
