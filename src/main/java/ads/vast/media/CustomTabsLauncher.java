/*
 * Opens a URL in a Custom Tab. tryStartCustomTabs builds the intent and parses the string, then
 * launch logs the call and starts the tab. Any exception along the way becomes a false result.
 */
package ads.vast.media;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;
import app.monitor.calls.trace.CallTracer;
import kotlin.jvm.internal.Intrinsics;

public final class CustomTabsLauncher {

    // Records the launch call before opening the URI.
    public static void launch(CustomTabsIntent intent, Context context, Uri uri) {
        CallTracer.log("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        // A null URI ends the call after logging, without launching anything.
        if (uri == null) {
            return;
        }
        intent.launchUrl(context, uri);
    }

    public static final boolean tryStartCustomTabs(Context context, String uri) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            // Lets the URL bar hide as the page scrolls.
            CustomTabsIntent intentBuild = new CustomTabsIntent.Builder().setUrlBarHidingEnabled(true).build();
            Intrinsics.checkNotNullExpressionValue(intentBuild, "Builder()\n            .s…rue)\n            .build()");
            launch(intentBuild, context, Uri.parse(uri));
            return true;
        } catch (Exception e) {
            Log.i("Contoso", "tryStartCustomTabs exception: " + e);
            return false;
        }
    }
}
