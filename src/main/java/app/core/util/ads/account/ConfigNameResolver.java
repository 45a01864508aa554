package app.core.util.ads.account;

import app.config.StringManager;

// The config asset name resolver (StringManager) under the name SocialManager asks.
public class ConfigNameResolver extends StringManager {
    public static ConfigNameResolver api;

    public static ConfigNameResolver getInstance() {
        if (api == null) {
            api = new ConfigNameResolver();
        }
        return api;
    }

    public String getConfigValue(String name) {
        return decode(name);
    }
}
