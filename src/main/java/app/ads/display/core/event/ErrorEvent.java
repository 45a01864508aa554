/*
 * One error of a controller as reported, with the loaded ad (or null) and the playback position.
 */
package app.ads.display.core.event;

import app.ads.display.core.AdControllerError;
import app.ads.display.core.model.LoadedAd;
import app.ads.display.core.sound.SoundState;
import app.ui.overlay.AdSlot;

public class ErrorEvent {
    public final LoadedAd ad;
    public final AdSlot slot;
    public final AdControllerError error;
    public final SoundState soundState;
    public final long currentTime;

    public ErrorEvent(LoadedAd ad, AdSlot slot, AdControllerError error, SoundState soundState, long currentTime) {
        this.ad = ad;
        this.slot = slot;
        this.error = error;
        this.soundState = soundState;
        this.currentTime = currentTime;
    }
}
