/*
 * Holds an app's OneTrack settings as an immutable value. A Builder collects them through chained
 * setters, and build() copies them into a new Configuration whose getters are read elsewhere.
 * Later changes to a builder do not affect configurations already built from it.
 */
package com.xiaomi.onetrack;

/**
 * How an app uses OneTrack: its app id (and the one for ad events), channel, mode, plugin id and whether it is an
 * international build. Made with {@link Builder}.
 */
public class Configuration {
    private final String appId;
    private final String adEventAppId;
    private final String channel;
    private final OneTrack.Mode mode;
    private final String pluginId;
    private final boolean international;

    private Configuration(Builder builder) {
        this.appId = builder.appId;
        this.adEventAppId = builder.adEventAppId;
        this.channel = builder.channel;
        this.mode = builder.mode;
        this.pluginId = builder.pluginId;
        this.international = builder.international;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdEventAppId() {
        return adEventAppId;
    }

    public String getChannel() {
        return channel;
    }

    public OneTrack.Mode getMode() {
        return mode;
    }

    public String getPluginId() {
        return pluginId;
    }

    public boolean isInternational() {
        return international;
    }

    public static class Builder {
        private String appId;
        /**
         * No setter fills adEventAppId, pluginId or international, so every built Configuration
         * carries null, null and false for them.
         */
        private String adEventAppId;
        private String channel;
        /**
         * Mode starts as APP; setMode(null) replaces it with null.
         */
        private OneTrack.Mode mode = OneTrack.Mode.APP;
        private String pluginId;
        private boolean international;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Each call makes a new Configuration, so one builder can produce several.
         */
        public Configuration build() {
            return new Configuration(this);
        }
    }
}
