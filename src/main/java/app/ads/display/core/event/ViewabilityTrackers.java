/*
 * The viewability trackers of one ad.
 */
package app.ads.display.core.event;

import java.util.ArrayList;
import java.util.List;

public class ViewabilityTrackers {
    public final List<ViewabilityTracker> trackers = new ArrayList<>();
}
