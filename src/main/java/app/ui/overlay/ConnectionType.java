/*
 * The ad controller an AdLoader drives (app.ads.display.ConnectionType implements it).
 */
package app.ui.overlay;

import app.ads.display.AdState;

public interface ConnectionType {
    AdState getState();
}
