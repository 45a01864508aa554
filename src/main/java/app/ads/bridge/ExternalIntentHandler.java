package app.ads.bridge;

import android.app.Activity;
import android.content.Intent;

import com.alvador.social.SocialManager;

/** Hands the game screen's lifecycle on to the parts that follow it. */
public final class ExternalIntentHandler {
    private ExternalIntentHandler() {
    }

    public static void handleCreate(Activity activity) {
        SocialManager.getInstance().activityOnCreate(activity);
    }

    public static void handleResume(Activity activity) {
        SocialManager.getInstance().activityOnResume(activity);
    }

    public static void handlePause(Activity activity) {
        SocialManager.getInstance().activityOnPause(activity);
    }

    public static void handleNewIntent(Activity activity, Intent intent) {
        SocialManager.getInstance().activityOnNewIntent(activity, intent);
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SocialManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }
}
