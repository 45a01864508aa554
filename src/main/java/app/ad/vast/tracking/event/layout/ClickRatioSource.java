/*
 * Three constants whose codes 0 to 2 equal their ordinals in declaration order.
 */
package app.ad.vast.tracking.event.layout;

public enum ClickRatioSource {
    ALWAYS(0),

    ONLY_WHEN_PLAYING(1),

    ONLY_WHEN_PAUSED(2);

    // the value is not kept
    ClickRatioSource(int value) {}
}
