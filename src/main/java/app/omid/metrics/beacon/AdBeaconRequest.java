/*
 * Beacon request subclass tagged as an ad beacon.
 */
package app.omid.metrics.beacon;

import app.media.player.model.download.Settings2;
import app.omid.BeaconContext;
import app.omid.placeholder.Placeholder;

public class AdBeaconRequest extends BeaconRequest {

    public AdBeaconRequest(Settings2 adBeaconUrisWithPlaceholders, BeaconContext associateVastRequest, Placeholder placeholder) {
        // Uses the one-argument super constructor, so beacon extras are null.
        super(RequestType.AdBeaconRequest);
        for (String uri : adBeaconUrisWithPlaceholders.uris) {
            urls.add(placeholder == null ? uri : placeholder.fill(uri));
        }
    }
}
