/*
 * Shortcut to the context held by ContextHolder, which the lazy initializers here depend on.
 */
package ads.vast.media;

import android.content.Context;

public final class AppContextKt {
    public static final Context getAppContext() {
        return ContextHolder.INSTANCE.getContext();
    }
}
