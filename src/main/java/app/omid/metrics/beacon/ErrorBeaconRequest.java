/*
 * Error beacon request; its RequestType carries the value 5.
 */
package app.omid.metrics.beacon;

import app.media.player.model.download.DownloadInfo;
import app.omid.BeaconContext;
import app.omid.placeholder.Placeholder;
import app.ui.overlay.OmLogger;

public class ErrorBeaconRequest extends BeaconRequest {


    /**
     * The error arrives as a DownloadInfo; the single-argument super call leaves extras null.
     */
    public ErrorBeaconRequest(DownloadInfo error, BeaconContext associateVastBeaconRequest, Placeholder placeholderValues, OmLogger omLogger) {
        super(RequestType.ErrorBeaconRequest);
        // Each error URI of the VAST request, with its [ERRORCODE] macro set to the error's code.
        for (String uri : associateVastBeaconRequest.errorUris) {
            String url = placeholderValues == null ? uri : placeholderValues.fill(uri);
            urls.add(url.replace("[ERRORCODE]", String.valueOf(error.code)));
        }
    }
}
