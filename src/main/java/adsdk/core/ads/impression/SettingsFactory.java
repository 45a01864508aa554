/*
 * Builds the AdSettings of the app: the ad server URL is a setting (serverUrl), the user agent that
 * of the system WebView.
 */
package adsdk.core.ads.impression;

import ads.vast.media.UserAgentProvider;
import android.content.Context;

public final class SettingsFactory {
    public static String serverUrl = "http://localhost:8080/ads";

    public static AdSettings create(Context context) {
        return new AdSettings(serverUrl, new UserAgentProvider(context));
    }
}
