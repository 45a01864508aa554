/*
 * Turns URI strings into activity launches. Intent-scheme strings go through parseIntent, which
 * strips the explicit target and URI-grant flags and adds the browsable category. Plain URIs
 * become VIEW intents. Every launch passes through startInNewTask and then trackedStartActivity,
 * which records and reports the intent before starting it. The boolean helpers catch every
 * exception and return false.
 */
package ads.impression.rx;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;

import java.net.URISyntaxException;

import ads.tracing.core.internal.CallTracer;

public final class IntentLauncher {
    public static final IntentLauncher INSTANCE = new IntentLauncher();

    public static void launchUri(Context context, Uri uri) {
        startInNewTask(context, new Intent("android.intent.action.VIEW", uri));
    }

    public static Intent parseIntent(String uri) throws URISyntaxException {
        // Null or empty input returns null instead of throwing, and callers treat that as nothing
        // to open.
        if ((uri != null && uri.length() != 0 ? 0 : 1) != 0) {
            return null;
        }
        Intent intent = Intent.parseUri(uri, 0);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and selector leaves resolution to action, data and category, so
        // the string cannot name a specific target.
        intent.setComponent(null);
        intent.setSelector(null);
        // Only the four grant bits are cleared; other flags carried in the string survive.
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return intent;
    }

    public static boolean openIntentUri(Context context, String uri) {
        Preconditions.checkNotNull(context, "context");
        try {
            Intent intent = parseIntent(uri);
            if (intent == null) {
                return false;
            }
            startInNewTask(context, intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openUri(Context context, String uri) {
        Preconditions.checkNotNull(context, "context");
        if ((uri != null && uri.length() != 0 ? 0 : 1) != 0) {
            return;
        }
        // Any exception is discarded, so the caller gets no signal when nothing opened.
        try {
            Uri parsed = Uri.parse(uri);
            Preconditions.checkExpressionNotNull(parsed, "uri");
            launchUri(context, parsed);
        } catch (Exception e) {}
    }

    // Records the call and reports the intent as an ad click before starting the activity.
    public static void trackedStartActivity(Context context, Intent intent) {
        CallTracer.trace("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is still traced above but is never reported or started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "io.presage");
        context.startActivity(intent);
    }

    public static boolean canResolveUri(Context context, String uri) {
        Preconditions.checkNotNull(context, "context");
        try {
            Intent intent = parseIntent(uri);
            if (intent == null) {
                return false;
            }
            return isIntentResolvable(context, intent);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        // True when at least one activity matches; nothing is started.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public static void startInNewTask(Context context, Intent intent) {
        // The flag is added to the caller's own intent object.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        trackedStartActivity(context, intent);
    }
}
