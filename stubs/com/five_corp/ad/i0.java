/*
 * Stand-in for the Five ad SDK (com.five_corp.ad, not served by Maven Central): the player of one
 * ad view. It keeps the state the app asks for (position, focus, sound, stopped) and plays nothing.
 */
package com.five_corp.ad;

public class i0 {
    public int position;
    public boolean windowFocus;
    public boolean soundEnabled;
    public boolean stopped;
    public int replays;
    public int updates;

    /** Current playback position in milliseconds. */
    public int b() {
        return position;
    }

    /** Window focus of the view changed. */
    public void b(boolean hasFocus) {
        windowFocus = hasFocus;
    }

    /** Sound on or off. */
    public void a(boolean enabled) {
        soundEnabled = enabled;
    }

    /** Stop playback. */
    public void g() {
        stopped = true;
    }

    /** Play again from the start. */
    public void j() {
        position = 0;
        stopped = false;
        replays++;
    }

    /** Redraw the view. */
    public void l() {
        updates++;
    }
}
