/*
 * Records one cached URL with a fixed persistent flag and mutable active, cacheable, loaded and
 * stale flags. The mark methods only ever set flags to true, and loaded and stale always start
 * false.
 */
package ads.impression.rx;

public final class CacheEntry {
    public final boolean persistent;
    public boolean active, cacheable, loaded, stale;
    public final String url;

    public CacheEntry(boolean persistent, boolean active, String url, boolean cacheable) {
        // The url check runs before any field is assigned.
        Preconditions.checkNotNullParameter(url, "url");
        this.persistent = persistent;
        this.active = active;
        this.url = url;
        this.cacheable = cacheable;
        this.loaded = false;
        this.stale = false;
    }

    // Kotlin synthetic handling for optional args
    public CacheEntry(boolean persistent, boolean active, String url, boolean cacheable, int mask) {
        // Only bit 0x8 of mask matters here. For example, mask 8 forces cacheable to false
        // whatever was passed, while mask 0 passes cacheable through unchanged.
        this(persistent, active, url, (mask & 0x00000008) != 0 ? false : cacheable);
    }

    public final void markStale() { this.stale = true; }
    public final String getUrl() { return this.url; }
    public final boolean isPersistent() { return this.persistent; }
    public final boolean isLoaded() { return this.loaded; }
    public final boolean isCacheable() { return this.cacheable; }
    public final boolean isStale() { return this.stale; }
    public final void markLoaded() { this.loaded = true; }
    public final void markCacheable() { this.cacheable = true; }
    public final boolean isActive() { return this.active; }
}
