/*
 * Two modes, whose ordinals 0 and 1 line up with their codes.
 */
package app.ad.vast.tracking.event.config;

public enum DisplayMode {
    FIVE_DEFAULT_MODE(0),

    OM_COMPATIBLE_MODE(1);

    // The numeric code is accepted but not stored.
    private DisplayMode(int value) {
    }

}
