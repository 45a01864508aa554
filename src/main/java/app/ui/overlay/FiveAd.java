/*
 * The ad controller an AdLoader drives (app.ads.display.FiveAdController implements it).
 */
package app.ui.overlay;

import app.ads.display.AdState;

public interface FiveAd {
    AdState getState();
}
