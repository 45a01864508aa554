/*
 * Where an ad was placed in the app.
 */
package app.ads.display.core.event;

public class PlacementInfo {
    public final String placementId;

    public PlacementInfo(String placementId) {
        this.placementId = placementId;
    }
}
