/*
 * Exposes one string accessor, reached through AppCore.Listener and read by AdData.
 */
package app.ads.vast.creative.media.resource.error;

public final class StringDecoder {
    public final String url;

    public StringDecoder(String url) {
        this.url = url;
    }
    public final String getUrl() {
        return url;
    }
}
