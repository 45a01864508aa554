/*
 * Opens a URI from an activity: web links in a Custom Tab, anything else (intent:, market:, ...)
 * through IntentLauncher. Tells whether something was started.
 */
package ads.vast.media;

import ads.impression.rx.IntentLauncher;
import android.app.Activity;

public final class UriOpener {
    public static boolean openUri(Activity activity, String uri) {
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            return CustomTabsLauncher.tryStartCustomTabs(activity, uri);
        }
        return IntentLauncher.openIntentUri(activity, uri);
    }
}
