/*
 * Base type for beacon requests; each subclass passes its own RequestType up to this class.
 */
package app.omid.metrics.beacon;

import app.ui.overlay.BeaconExtras;
import java.util.ArrayList;
import java.util.List;

public abstract class BeaconRequest {
    public final RequestType type;
    public final BeaconExtras beaconExtras;
    /**
     * The URLs to call, with their placeholders filled in by the subclass.
     */
    public final List<String> urls = new ArrayList<>();

    public BeaconRequest(RequestType type) {
        // Delegates with null extras, so both constructors share one path.
        this(type, null);
    }

    public BeaconRequest(RequestType type, BeaconExtras beaconExtras) {
        this.type = type;
        this.beaconExtras = beaconExtras;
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

        public final int value;

        RequestType(int value) {
            this.value = value;
        }
    }
}
