/*
 * Exposes a single accessor declared to return a cache File.
 */
package app.ads.vast.creative.media.resource.model;

import java.io.File;

public final class AccountApi {
    public final File getCacheFile() {
        throw null;
    }
}
