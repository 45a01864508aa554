/*
 * An ad as the ad server defines it: its beacons, the page a click opens, its format
 * and the formats it takes in particular slots.
 */
package app.ads.display.core.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.display.core.model.format.AdFormat;

public class AdDefinition {
    public final List<Beacon> beacons;
    public final String clickUrl;
    public final AdFormat format;
    public final Map<String, AdFormat> slotFormats = new HashMap<>();

    public AdDefinition(List<Beacon> beacons, String clickUrl, AdFormat format) {
        this.beacons = beacons;
        this.clickUrl = clickUrl;
        this.format = format;
    }

    public static AdFormat resolveFormat(AdDefinition definition, String slotId) {
        AdFormat slotFormat = definition.slotFormats.get(slotId);
        return slotFormat != null ? slotFormat : definition.format;
    }
}
