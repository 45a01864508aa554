/*
 * Exposes a single accessor declared to return a cache File.
 */
package app.ads.vast.creative.media.resource.model;

import java.io.File;

public final class CacheFile {
    public final File cacheFile;

    public CacheFile(File cacheFile) {
        this.cacheFile = cacheFile;
    }
    public final File getCacheFile() {
        return cacheFile;
    }
}
