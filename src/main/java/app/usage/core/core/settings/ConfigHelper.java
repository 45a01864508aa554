package app.usage.core.core.settings;

import app.config.StringManager;

// The config asset name resolver under a second name.
public class ConfigHelper extends StringManager {
    public static ConfigHelper helper;

    public static ConfigHelper sharedInstance() {
        if (helper == null) {
            helper = new ConfigHelper();
        }
        return helper;
    }
}
