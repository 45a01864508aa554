package app.cache.core.sdk;

import android.text.TextUtils;

import app.remoteconfig.PromoManager;

// The publishing channel of this build, from the publishing config; none set is the default channel.
public class ChannelConfig {
    public static final String KEY_CHANNEL = "channel";

    public static String getChannel() {
        return PromoManager.getInstance().getConfigString(KEY_CHANNEL);
    }

    public static boolean isDefaultChannel() {
        return TextUtils.isEmpty(getChannel());
    }
}
