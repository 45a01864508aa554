/*
 * Forwards an activity's create, resume, pause, destroy, new-intent and result callbacks to up to
 * four receivers, always in the same order: AnalyticsManager, AnalyticsSdk, SocialManager, then
 * ActivityWatcher. Nothing is stored between calls, so each method works only when the activity
 * calls it from the matching lifecycle override; start and stop are not forwarded.
 */
package app.ads.bridge;

import android.app.Activity;
import android.content.Intent;

import com.alvador.social.SocialManager;
import com.talmetec.hub.AnalyticsManager;
import com.xiaomi.gamecenter.sdk.jar.watcher.ActivityWatcher;

import app.usage.tracker.AnalyticsSdk;

/** Hands the game screen's lifecycle on to the parts that follow it: analytics, social agents, the game center. */
public final class ExternalIntentHandler {
    /**
     * The constructor is private, so the class is only used through its static methods.
     */
    private ExternalIntentHandler() {
    }

    public static void handleCreate(Activity activity) {
        AnalyticsManager.getInstance().activityOnCreate(activity);
        AnalyticsSdk.getInstance().activityOnCreate(activity);
        SocialManager.getInstance().activityOnCreate(activity);
        // ActivityWatcher is called statically and always after the three getInstance receivers.
        ActivityWatcher.onActivityCreated(activity);
    }

    public static void handleResume(Activity activity) {
        AnalyticsManager.getInstance().activityOnResume(activity);
        AnalyticsSdk.getInstance().activityOnResume(activity);
        SocialManager.getInstance().activityOnResume(activity);
        ActivityWatcher.onActivityResumed(activity);
    }

    public static void handlePause(Activity activity) {
        AnalyticsManager.getInstance().activityOnPause(activity);
        AnalyticsSdk.getInstance().activityOnPause(activity);
        SocialManager.getInstance().activityOnPause(activity);
        ActivityWatcher.onActivityPaused(activity);
    }

    public static void handleDestroy(Activity activity) {
        AnalyticsManager.getInstance().activityOnDestroy(activity);
        AnalyticsSdk.getInstance().activityOnDestroy(activity);
        SocialManager.getInstance().activityOnDestroy(activity);
        ActivityWatcher.onActivityDestroyed(activity);
    }

    /**
     * Only SocialManager receives new intents.
     */
    public static void handleNewIntent(Activity activity, Intent intent) {
        SocialManager.getInstance().activityOnNewIntent(activity, intent);
    }

    /**
     * ActivityWatcher gets no result callback; the other three receive the request code, result
     * code and data unchanged.
     */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AnalyticsManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
        AnalyticsSdk.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
        SocialManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }
}
