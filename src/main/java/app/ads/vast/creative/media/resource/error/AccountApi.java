/*
 * Exposes a single string accessor, reached through AppCore.AccountHolder and read by AdData.
 */
package app.ads.vast.creative.media.resource.error;

public final class AccountApi {
    public final String url;

    public AccountApi(String url) {
        this.url = url;
    }
    public final String getUrl() {
        return url;
    }
}
