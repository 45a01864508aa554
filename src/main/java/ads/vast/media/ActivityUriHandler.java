/*
 * Adapts an Activity to the UriHandler contract by handing each URI to UriOpener with that
 * activity and returning its boolean result.
 */
package ads.vast.media;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityUriHandler implements UriHandler {
    public final Activity activity;

    public ActivityUriHandler(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public boolean open(String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The answer is whatever openUri reports.
        return UriOpener.openUri(this.activity, uri);
    }
}
