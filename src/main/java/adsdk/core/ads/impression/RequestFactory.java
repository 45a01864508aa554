/*
 * The app-context handle that scheduled ads are queued with, for the requests made when they are
 * shown.
 */
package adsdk.core.ads.impression;

import android.content.Context;

public final class RequestFactory {
    public static final Companion Companion = new Companion();

    public final Context context;

    public RequestFactory(Context context) {
        this.context = context;
    }

    public static final class Companion {
        public RequestFactory create(Context context) {
            return new RequestFactory(context.getApplicationContext());
        }
    }
}
