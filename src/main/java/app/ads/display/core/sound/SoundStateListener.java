/*
 * Told of every new sound state.
 */
package app.ads.display.core.sound;

public interface SoundStateListener {
    void onSoundStateChanged(SoundState soundState);
}
