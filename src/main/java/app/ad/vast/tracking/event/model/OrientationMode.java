/*
 * Orientation choices: keep the current one, force landscape or portrait, or follow the device.
 */
package app.ad.vast.tracking.event.model;

public enum OrientationMode {
    FIX_TO_CURRENT_ORIENTATION(0),
    FIX_TO_LANDSCAPE(1),
    FIX_TO_PORTRAIT(2),
    FOLLOW_TO_DEVICE_ORIENTATION(3);

    OrientationMode(int value) {}
}
