/*
 * Formats a Five ad can take in a slot.
 */
package app.ads.display.core.model.format;

public enum AdFormat {
    CUSTOM_LAYOUT,
    VIDEO_REWARD,
    INTERSTITIAL
}
