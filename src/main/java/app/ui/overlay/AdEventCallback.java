/*
 * Callback contract for ad loaded, failed, shown and clicked events.
 */
package app.ui.overlay;

public interface AdEventCallback {
    void onAdLoaded(BehaviorTracker behaviorTracker);

    void onAdFailed(BehaviorTracker behaviorTracker);

    void onAdShown(BehaviorTracker behaviorTracker);

    void onAdClicked(BehaviorTracker behaviorTracker);
}
