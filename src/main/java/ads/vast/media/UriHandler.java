/*
 * Opens a URI and tells whether something was started.
 */
package ads.vast.media;

public interface UriHandler {
    boolean open(String uri);
}
