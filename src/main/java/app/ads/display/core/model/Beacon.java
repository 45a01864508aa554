/*
 * One beacon of an ad definition: its kind (pageEntryType) and URL (listener).
 */
package app.ads.display.core.model;

import app.ads.display.core.model.definition.BeaconType;

public class Beacon {
    public final BeaconType pageEntryType;
    public final String listener;

    public Beacon(BeaconType type, String url) {
        this.pageEntryType = type;
        this.listener = url;
    }
}
