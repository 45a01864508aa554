/*
 * Decides whether caching applies by resolving read, write and fallback modes together with a mode
 * pair into one CacheMode and reading its enabled flag.
 */
package app.sync.task.poll.state;

import app.ui.overlay.OverlayViews;

/**
 * Holds three cache modes and a mode pair, resolved together into one mode.
 */
public class CachePolicy {
    public final CacheMode readMode;
    public final CacheMode writeMode;
    public final CacheMode fallbackMode;
    public ModePair modes;

    public CachePolicy(CacheMode readMode, CacheMode writeMode, CacheMode fallbackMode, ModePair modes) {
        this.readMode = readMode;
        this.writeMode = writeMode;
        this.fallbackMode = fallbackMode;
        this.modes = modes;
    }

    public boolean isCacheable() {
        // Precondition: modes must be non-null, because its fields are read directly below.
        CacheMode evaluated = OverlayViews.resolveMode(readMode, writeMode, fallbackMode, OverlayViews.resolveMode(modes.primary, modes.secondary));
        // Only ENABLED carries true, so this returns true only when the resolved mode is ENABLED.
        return evaluated.enabled;
    }
}
