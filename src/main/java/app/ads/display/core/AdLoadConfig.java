/*
 * How ads are loaded: prefetched ads are marked as such in their events.
 */
package app.ads.display.core;

public class AdLoadConfig {
    public final boolean prefetch;

    public AdLoadConfig(boolean prefetch) {
        this.prefetch = prefetch;
    }
}
