/*
 * Lists click responses, from none through pause, redirect, fullscreen, sound, replay, close and
 * opening a URL.
 */
package app.overlay.layout;

public enum ClickAction {
    NONE(0), PAUSE_RESUME(1), REDIRECT(2), PLAY_IN_FULLSCREEN(3), TOGGLE_SOUND(4), REPLAY(5), CLOSE(6), OPEN_URL(7);

    ClickAction(int value) {}
}
