package app.cache.ui.ui.sdk;

import app.remoteconfig.PromoManager;

// The launch switches of the publishing config: the title screen and the channel watermark.
public class LaunchSwitches {
    public static LaunchSwitches instance;

    public static synchronized LaunchSwitches getInstance() {
        if (instance == null) {
            instance = new LaunchSwitches();
        }
        return instance;
    }

    public boolean isShowTitle() {
        return isOn("show_title");
    }

    public boolean isShowWatermark() {
        return isOn("show_watermark");
    }

    public static boolean isOn(String key) {
        String value = PromoManager.getInstance().getConfigString(key);
        return "1".equals(value) || "true".equals(value);
    }
}
