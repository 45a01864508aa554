/*
 * One event of a loaded ad as reported: what happened, where the ad was and how it was shown.
 */
package app.ads.display.core.event;

import java.util.Map;

import app.ad.vast.tracking.event.type.TrackingEvent;
import app.ads.display.core.model.AdDefinition;
import app.ads.display.core.sound.SoundState;
import app.media.player.model.download.DisplayMode;
import app.ui.overlay.AdSlot;

/**
 * Everything is fixed at construction except params and enabled, which may still be set
 * afterwards. UrlBuilder.eventUrl reads every field except definition and placement.
 */
public class AdEvent {
    public final AdDefinition definition;
    public final AdSlot slot;
    public final TrackingEvent eventType;
    public final DisplayMode displayMode;
    public final SoundState soundState;
    public final PlacementInfo placement;
    public final boolean prefetched;
    /**
     * currentTime and elapsedTime are sent as the ct and et query parameters.
     */
    public final long currentTime;
    public final long elapsedTime;
    /**
     * Sent as the mvr query parameter in its String.valueOf form, for example 0.5 becomes "0.5".
     */
    public final double maxVisibleRatio;
    /**
     * Extra query parameters that eventUrl appends after the fixed ones. Null means none.
     */
    public Map<String, String> params;
    /**
     * Sent as the clk query parameter, and false unless it is set.
     */
    public boolean enabled;

    public AdEvent(AdDefinition definition, AdSlot slot, TrackingEvent eventType, DisplayMode displayMode,
            SoundState soundState, PlacementInfo placement, boolean prefetched, long currentTime, long elapsedTime,
            double maxVisibleRatio) {
        this.definition = definition;
        this.slot = slot;
        this.eventType = eventType;
        this.displayMode = displayMode;
        this.soundState = soundState;
        this.placement = placement;
        this.prefetched = prefetched;
        this.currentTime = currentTime;
        this.elapsedTime = elapsedTime;
        this.maxVisibleRatio = maxVisibleRatio;
    }
}
