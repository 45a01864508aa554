/*
 * Wraps an Activity in an ActivityUriHandler and hands it back typed as a UrlMatcher.
 */
package ads.vast.media;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityWrapperFactory {
    public static final UrlMatcher create(Activity activity) {
        // A null activity throws before any wrapper is built.
        Intrinsics.checkNotNullParameter(activity, "activity");
        return new ActivityUriHandler(activity);
    }
}
