package com.xiaomi.gamecenter.sdk.entry;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls in progress between the game and the SDK's pages, by call id.
 */
public class CallModel {

    private static final Map<String, Object> CALLS = new HashMap<>();

    public static synchronized void put(String callId, Object call) {
        CALLS.put(callId, call);
    }

    public static synchronized Object get(String callId) {
        return CALLS.get(callId);
    }

    public static synchronized Object remove(String callId) {
        return CALLS.remove(callId);
    }
}
