/*
 * Progress of one viewability condition: viewing since lastTimestamp, viewable time so far, and
 * whether it has fired (it fires once).
 */
package app.ads.display.core.event;

import app.ad.vast.tracking.event.type.EventDetails;

public class ViewabilityTracker {
    public final EventDetails condition;
    public final Listener listener;
    public boolean fired;
    public boolean viewing;
    public long lastTimestamp;
    public long viewableDuration;

    public ViewabilityTracker(EventDetails condition, Listener listener) {
        this.condition = condition;
        this.listener = listener;
    }

    public void onConditionMet(long viewableDuration) {
        fired = true;
        listener.onConditionMet(this, viewableDuration);
    }

    public interface Listener {
        void onConditionMet(ViewabilityTracker tracker, long viewableDuration);
    }
}
