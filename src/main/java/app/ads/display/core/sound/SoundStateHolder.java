/*
 * The current sound state and the listeners told of its changes, under one lock.
 */
package app.ads.display.core.sound;

import app.omid.result.WeakRefList;

public class SoundStateHolder {
    public final Object lock = new Object();
    public final WeakRefList<SoundStateListener> listeners = new WeakRefList<>();
    public SoundState state;

    public SoundStateHolder(SoundState state) {
        this.state = state;
    }

    public SoundState getState() {
        synchronized (lock) {
            return state;
        }
    }
}
