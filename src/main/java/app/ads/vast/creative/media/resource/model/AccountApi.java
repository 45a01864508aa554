/*
 * Exposes a single accessor declared to return a cache File.
 */
package app.ads.vast.creative.media.resource.model;

import java.io.File;

public final class AccountApi {
    public final File cacheFile;

    public AccountApi(File cacheFile) {
        this.cacheFile = cacheFile;
    }
    public final File getCacheFile() {
        return cacheFile;
    }
}
