/*
 * Three constants whose codes 0 to 2 match their ordinals exactly.
 */
package app.ad.vast.tracking.event.layout;

public enum EventMarker {
    ALWAYS(0),

    ONLY_WHEN_ENABLED(1),

    ONLY_WHEN_DISABLED(2);

    // the value is not kept
    EventMarker(int value) {}
}
