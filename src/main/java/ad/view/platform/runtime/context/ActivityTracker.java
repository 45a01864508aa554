package ad.view.platform.runtime.context;

import android.app.Activity;

import app.ads.bridge.AdManager;

// The app's activities under a second name: AdManager follows them.
public class ActivityTracker {
    public static ActivityTracker instance;

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    // The last activity started (it may be paused).
    public Activity getActivity() {
        return AdManager.getInstance().getLastActivity();
    }

    // The activity in front.
    public Activity getTopActivity() {
        return AdManager.getInstance().getActivity();
    }
}
