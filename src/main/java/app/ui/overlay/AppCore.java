/*
 * Receiver of an ad unit's load, failure, show and click events.
 */
package app.ui.overlay;

public interface AppCore {
    void onAdLoaded(BehaviorTracker behaviorTracker);

    void onAdFailed(BehaviorTracker behaviorTracker);

    void onAdShown(BehaviorTracker behaviorTracker);

    void onAdClicked(BehaviorTracker behaviorTracker);
}
