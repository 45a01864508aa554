/*
 * VAST beacon request from a URI template and placeholders; extras stay null.
 */
package app.omid.metrics.beacon;

import app.omid.placeholder.Placeholder;

public class VastBeaconRequest extends BeaconRequest {


    public VastBeaconRequest(String beaconUriTemplate, Placeholder placeholderValues) {
        super(RequestType.VastBeaconRequest);
    }
}
