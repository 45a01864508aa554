/*
 * Holds the application context for the lazy singletons of this package (AppContextKt); the ad
 * SDK's init sets it once.
 */
package ads.vast.media;

import android.content.Context;

public final class ContextHolder {
    public static final ContextHolder INSTANCE = new ContextHolder();

    private volatile Context context;

    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
