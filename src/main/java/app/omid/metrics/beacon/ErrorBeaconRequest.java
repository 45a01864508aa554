/*
 * Error beacon request; its RequestType carries the value 5.
 */
package app.omid.metrics.beacon;

import app.media.player.model.download.DownloadInfo;
import app.omid.BeaconContext;
import app.omid.placeholder.Placeholder;
import app.ui.overlay.Logger2;

public class ErrorBeaconRequest extends BeaconRequest {


    /**
     * The error arrives as a DownloadInfo; the single-argument super call leaves extras null.
     */
    public ErrorBeaconRequest(DownloadInfo error, BeaconContext associateVastBeaconRequest, Placeholder placeholderValues, Logger2 omLogger) {
        super(RequestType.ErrorBeaconRequest);
    }
}
