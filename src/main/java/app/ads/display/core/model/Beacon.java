/*
 * One beacon of an ad definition: its kind and URL.
 */
package app.ads.display.core.model;

import app.ads.display.core.model.definition.BeaconType;

public class Beacon {
    public final BeaconType type;
    public final String url;

    public Beacon(BeaconType type, String url) {
        this.type = type;
        this.url = url;
    }
}
