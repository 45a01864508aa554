/*
 * Resolves the URL text of a creative resource: VAST gives it with surrounding white space.
 */
package app.ads.vast.creative;

public final class ResourceUrlResolver {
    public static final ResourceUrlResolver INSTANCE = new ResourceUrlResolver();

    public final String url(String text) {
        return text.trim();
    }
}
