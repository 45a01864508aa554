package app.cache.ui.ui.sdk;

import app.remoteconfig.PromoManager;

// The launch switches of the publishing config: the title screen and the channel watermark.
public class StringDecoder2 {
    public static StringDecoder2 instance;

    public static synchronized StringDecoder2 getInstance() {
        if (instance == null) {
            instance = new StringDecoder2();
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
