// Stand-in for Xiaomi's MiMo mediation SDK: init settings.
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {
    public boolean debug;
    public boolean staging;

    public static class Builder {
        public MIMOAdSdkConfig config = new MIMOAdSdkConfig();

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setStaging(boolean staging) {
            config.staging = staging;
            return this;
        }

        public MIMOAdSdkConfig build() {
            return config;
        }
    }
}
