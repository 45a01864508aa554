package com.events;

import java.util.HashMap;
import java.util.Map;

import com.sdk.analytics.AnalyticsFacade;

// Hands an event with its parameters to the analytics facade.
public class EventTracker {

    public static void trackEvent(String key, Map<String, String> params) {
        AnalyticsFacade.logEventWithParams(key, new HashMap<>(params));
    }
}
