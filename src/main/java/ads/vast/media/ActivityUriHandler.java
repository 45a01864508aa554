/*
 * Adapts an Activity to the UrlMatcher contract by handing each URI to UriOpener with that
 * activity and returning its boolean result.
 */
package ads.vast.media;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityUriHandler implements UrlMatcher {
    public final Activity activity;

    public ActivityUriHandler(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public boolean matches(String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The answer is whatever openUri reports, so no pattern check happens in this class.
        return UriOpener.openUri(this.activity, uri);
    }
}
