/*
 * Provides the device's user-agent string through getUserAgent. It reads the string from WebView's
 * system settings the first time it is asked for and reuses that string on every later call.
 */
package ads.vast.media;

import android.content.Context;
import android.webkit.WebSettings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserAgentProvider implements UserAgentSource {

    public final Context context;

    /**
     * Holds the cached string; the lookup runs on the first getValue rather than in the
     * constructor, so building the provider does no system call.
     */
    public final Lazy userAgentLazy;

    public UserAgentProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Falls back to a fixed WebView user agent when the system one cannot be read.
        this.userAgentLazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public String invoke() {
                String userAgent;
                try {
                    userAgent = WebSettings.getDefaultUserAgent(UserAgentProvider.this.getContext());
                } catch (Exception unused) {
                    userAgent = "Mozilla/5.0 (Linux; Android 12; Pixel 6 Build/SD1A.210817.023; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/94.0.4606.71 Mobile Safari/537.36";
                }
                return userAgent;
            }
        });
    }

    public final Context getContext() {
        return this.context;
    }

    public final String loadUserAgent() {
        Object value = this.userAgentLazy.getValue();
        // Throws if the lazy ever produced null, so callers always receive a non-null string.
        Intrinsics.checkNotNullExpressionValue(value, "<get-ua>(...)");
        return (String) value;
    }

    @Override
    public String getUserAgent() {
        return loadUserAgent();
    }
}
