/*
 * Kinds of beacon in an ad definition; a repeatable beacon is sent every time, the others once
 * per URL.
 */
package app.ads.display.core.model.definition;

public enum BeaconType {
    IMPRESSION_BEACON(false),
    VIEW_THROUGH_BEACON(false),
    CLICK_BEACON(true);

    public final boolean repeatable;

    BeaconType(boolean repeatable) {
        this.repeatable = repeatable;
    }
}
