/*
 * An ad loaded into a controller: its OMID session (adConfig), definition (pageEntryType), slot
 * (handlerType), placement, whether it was prefetched, and how long loading took.
 */
package app.ads.display.core.model;

import app.ads.display.core.event.PlacementInfo;
import app.ads.display.core.omid.OmidSession;
import app.ui.overlay.AdSlot;

public class LoadedAd {
    public final OmidSession adConfig;
    public final AdDefinition pageEntryType;
    public final AdSlot handlerType;
    public final PlacementInfo placement;
    public final boolean prefetched;
    public long elapsedTime;

    public LoadedAd(OmidSession adConfig, AdDefinition definition, AdSlot slot, PlacementInfo placement,
            boolean prefetched, long elapsedTime) {
        this.adConfig = adConfig;
        this.pageEntryType = definition;
        this.handlerType = slot;
        this.placement = placement;
        this.prefetched = prefetched;
        this.elapsedTime = elapsedTime;
    }
}
