package app.core.util.ads.account;

import app.config.StringManager;

// The config asset name resolver (StringManager) under the name SocialManager asks.
public class AccountApi extends StringManager {
    public static AccountApi api;

    public static AccountApi getInstance() {
        if (api == null) {
            api = new AccountApi();
        }
        return api;
    }

    public String getConfigValue(String name) {
        return decode(name);
    }
}
