/*
 * Combined listener of one ad (deprecated in favour of separate load and view-event listeners).
 */
package app.ads.display;

import app.ads.display.core.ErrorCode;
import app.ui.overlay.ConnectionType;

public interface AdListener {
    void onAdLoad(ConnectionType ad);

    void onAdError(ConnectionType ad, ErrorCode code);

    void onAdClick(ConnectionType ad);

    void onAdReplay(ConnectionType ad);
}
