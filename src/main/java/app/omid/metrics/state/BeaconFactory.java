/*
 * Factory with public Provider and Listener fields that turns a string, an overlay source and two
 * flags into a BeaconPayload.
 */
package app.omid.metrics.state;

import app.media.player.model.cache.Provider;
import app.omid.listener.Listener;
import app.ui.overlay.OverlaySource;

public class BeaconFactory {
    public Provider provider;
    public Listener listener;

    public BeaconPayload createBeaconRequest(String pageEntryType, OverlaySource omidJsServiceInjectJsCallback, boolean cursorType, boolean cursorType2) {
        BeaconPayload payload = new BeaconPayload();
        payload.pageEntryType = pageEntryType;
        return payload;
    }

}
