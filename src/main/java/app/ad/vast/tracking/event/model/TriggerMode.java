/*
 * Whether something applies always or only on tap.
 */
package app.ad.vast.tracking.event.model;

public enum TriggerMode {
    ALWAYS(1),
    ON_TAP(2);

    TriggerMode(int value) {}
}
