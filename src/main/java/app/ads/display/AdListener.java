/*
 * Combined listener of one ad (deprecated in favour of separate load and view-event listeners).
 */
package app.ads.display;

import app.ads.display.core.ErrorCode;
import app.ui.overlay.FiveAd;

public interface AdListener {
    void onAdLoad(FiveAd ad);

    void onAdError(FiveAd ad, ErrorCode code);

    void onAdClick(FiveAd ad);

    void onAdReplay(FiveAd ad);
}
