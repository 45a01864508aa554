/*
 * The two actions an object can carry: pause/resume and sound toggle.
 */
package app.ad.vast.tracking.event.model;

public enum PlaybackAction {
    PAUSE_RESUME(1),
    TOGGLE_SOUND(2);

    PlaybackAction(int value) {}
}
