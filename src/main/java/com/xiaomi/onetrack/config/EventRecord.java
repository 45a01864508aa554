/*
 * Holds one stored event row: its name, extras JSON, a priority derived from those extras, a
 * timestamp and a channel.
 */
package com.xiaomi.onetrack.config;

import org.json.JSONObject;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class EventRecord {
    public String channel;
    public JSONObject extras;
    public String eventName;
    public long priority;
    public long timestamp;

    @Override
    public String toString() {
        // Joins each field between fixed labels into one string, quoting the name, channel and
        // extras.
        return StringDecoder2.decode(new byte[]{}, 38)
                + this.eventName + '\'' + StringDecoder.decode(new byte[]{}, 165) + this.priority
                + StringDecoder2.decode(new byte[]{}, 55) + this.timestamp
                + StringDecoder.decode(new byte[]{}, 66) + this.channel + '\''
                + StringDecoder2.decode(new byte[]{}, 222) + this.extras + '\'' + '}';
    }
}
