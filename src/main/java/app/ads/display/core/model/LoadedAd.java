/*
 * An ad loaded into a controller: its OMID session, definition, slot,
 * placement, whether it was prefetched, and how long loading took.
 */
package app.ads.display.core.model;

import app.ads.display.core.event.PlacementInfo;
import app.ads.display.core.omid.OmidSession;
import app.ui.overlay.AdSlot;

public class LoadedAd {
    public final OmidSession omidSession;
    public final AdDefinition definition;
    public final AdSlot slot;
    public final PlacementInfo placement;
    public final boolean prefetched;
    public long elapsedTime;

    public LoadedAd(OmidSession omidSession, AdDefinition definition, AdSlot slot, PlacementInfo placement,
            boolean prefetched, long elapsedTime) {
        this.omidSession = omidSession;
        this.definition = definition;
        this.slot = slot;
        this.placement = placement;
        this.prefetched = prefetched;
        this.elapsedTime = elapsedTime;
    }
}
