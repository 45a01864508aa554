/*
 * An immutable value describing one event tracked for another app. OneTrack.track reads its name
 * for logging and for the stored task, and EventInfo builds the event JSON from its fields.
 */
package com.xiaomi.onetrack.api;

/**
 * An event tracked on behalf of another app or plugin, carrying that app's id, version and channel.
 */
public class TrackEvent {
    private final String eventName;
    private final String appId;
    private final String versionName;
    private final String versionCode;
    private final String channel;
    /**
     * Supplied by the caller; the constructor neither checks it nor defaults it to the current
     * time.
     */
    private final long timestamp;

    public TrackEvent(String eventName, String appId, String versionName, String versionCode, String channel, long timestamp) {
        this.eventName = eventName;
        this.appId = appId;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.channel = channel;
        this.timestamp = timestamp;
    }

    public String getEventName() {
        return eventName;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getChannel() {
        return channel;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
