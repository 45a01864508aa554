/*
 * Base type for beacon requests; each subclass passes its own RequestType up to this class.
 */
package app.omid.metrics.beacon;

import app.ui.overlay.BeaconExtras;

public abstract class BeaconRequest {

    public BeaconRequest(RequestType type) {
        // Delegates with null extras, so both constructors share one path.
        this(type, null);
    }

    public BeaconRequest(RequestType type, BeaconExtras beaconExtras) {
    }

    /**
     * The type of request that is made.
     */
    public enum RequestType {
        /**
         * AdBeaconRequest and VastBeaconRequest share the value 1.
         */
        AdBeaconRequest(1),
        VastBeaconRequest(1),
        AdRequest(2),
        OmidJsLibRequest(3),
        MediaUserAttributeRequest(4),
        ErrorBeaconRequest(5);

        // the numeric value is accepted but not kept
        RequestType(int value) {
        }
    }
}
