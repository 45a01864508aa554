/*
 * The Umeng side of the analytics plugins: starts Umeng's game agent and builds the parameter map
 * that goes with each Umeng event.
 */
package app.core.sdk.analytics;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

public final class AnalyticsSdk {

    private AnalyticsSdk() {
    }

    public static void initSdk(Context context) {
        UMGameAgent.init(context);
    }

    // A copy, so the map handed to Umeng is not changed by the caller afterwards.
    public static HashMap<String, Object> buildBaseParams(HashMap<String, Object> params) {
        HashMap<String, Object> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        return map;
    }
}
