/*
 * Loads ads with the fetcher under the load configuration.
 */
package app.ads.display.core.load;

import app.ads.display.core.AdLoadConfig;
import app.ads.display.core.loader.AdFetcher;

public class AdLoader {
    public final AdFetcher fetcher;
    public final AdLoadConfig config;

    public AdLoader(AdFetcher fetcher, AdLoadConfig config) {
        this.fetcher = fetcher;
        this.config = config;
    }
}
