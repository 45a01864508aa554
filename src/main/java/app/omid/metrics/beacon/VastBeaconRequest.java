/*
 * VAST beacon request: the URI template with its placeholders filled in; extras stay null.
 */
package app.omid.metrics.beacon;

import app.omid.placeholder.Placeholder;

public class VastBeaconRequest extends BeaconRequest {


    public VastBeaconRequest(String beaconUriTemplate, Placeholder placeholderValues) {
        super(RequestType.VastBeaconRequest);
        urls.add(placeholderValues == null ? beaconUriTemplate : placeholderValues.fill(beaconUriTemplate));
    }
}
