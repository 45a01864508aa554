/*
 * Creates the ad controller of a slot for a given layout; AdLoader loads through it.
 */
package app.ui.overlay.core.ad;

import app.ui.overlay.FiveAd;
import app.ui.overlay.LayoutType;

public interface AdHolder {
    FiveAd load(String slotId, LayoutType layout, boolean soundEnabled, boolean prefetch);
}
