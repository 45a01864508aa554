/*
 * Creates the ad controller of a slot for a given layout; AdLoader loads through it.
 */
package app.ui.overlay.core.ad;

import app.ui.overlay.FiveAd;
import app.ui.overlay.ReportRequest;

public interface AdHolder {
    FiveAd load(String slotId, ReportRequest layout, boolean soundEnabled, boolean prefetch);
}
