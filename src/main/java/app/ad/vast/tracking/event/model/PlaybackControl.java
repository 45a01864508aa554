/*
 * The controls a layout click can map to: pause/resume and sound toggle.
 */
package app.ad.vast.tracking.event.model;

public enum PlaybackControl {
    PAUSE_RESUME(1), TOGGLE_SOUND(2);

    PlaybackControl(int value) {}
}
