/*
 * Implements AdEventCallback by handing every ad event, with its BehaviorTracker, straight to the
 * matching AppCore method; it keeps no state of its own beyond the core it was given at
 * construction.
 */
package app.ui.overlay;

public final class CallbackForwarder implements AdEventCallback {
    public final AppCore core;

    public CallbackForwarder(AppCore core) {
        this.core = core;
    }

    @Override
    public void onAdLoaded(BehaviorTracker behaviorTracker) {
        core.onAdLoaded(behaviorTracker);
    }

    @Override
    public void onAdFailed(BehaviorTracker behaviorTracker) {
        core.onAdFailed(behaviorTracker);
    }

    @Override
    public void onAdShown(BehaviorTracker behaviorTracker) {
        core.onAdShown(behaviorTracker);
    }

    @Override
    public void onAdClicked(BehaviorTracker behaviorTracker) {
        core.onAdClicked(behaviorTracker);
    }
}
