/*
 * Stand-in for Umeng's analytics SDK entry point (com.umeng.analytics.MobclickAgent). The service
 * can't be had here: the events it is given are kept in memory, in the order they came.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> eventIds = new ArrayList<>();
    public static final List<Map<String, Object>> eventParams = new ArrayList<>();

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        eventIds.add(eventId);
        eventParams.add(params == null ? null : new HashMap<>(params));
    }
}
