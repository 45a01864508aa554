/*
 * Default config built on the application context: it is enabled when the system WebView can give
 * its user agent, i.e. when web content (such as iframe resources) can be shown.
 */
package ads.vast.media;

import android.content.Context;
import android.webkit.WebSettings;

public final class DefaultConfig implements ConditionCheck {
    public final Context context;

    public DefaultConfig(Context context) {
        this.context = context;
    }

    @Override
    public boolean check() {
        try {
            return WebSettings.getDefaultUserAgent(context) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean isEnabled() {
        return check();
    }
}
