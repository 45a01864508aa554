/*
 * Adapts app analytics calls to the Umeng SDK by extending AnalyticsAgent. trackEvent copies the
 * caller's event map, turns some values into integers, adds device identifiers from DeviceInfo,
 * passes the result through AnalyticsSdk.buildBaseParams and reports it with MobclickAgent. The
 * event is sent under its own id, or under one or two composite names built around a label.
 * initialize starts AnalyticsSdk, the two pay methods forward to UMGameAgent, and the account,
 * report and lifecycle hooks do nothing.
 */
package com.cylevik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.deviceinfo.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import app.common.text.codec.strings.Encoded;
import app.common.text.codec.strings.StringDecoder;
import app.core.sdk.analytics.AnalyticsSdk;
import app.core.tracker.AnalyticsAgent;
import app.config.loader.DebugLog;

public class UmengAgentAdapter extends AnalyticsAgent {
    private static final String tag = null;

    /**
     * The event id picks a label by exact match against six known ids. A non-empty label sends the
     * event under composite names, and an empty label sends it under the raw id.
     */
    @Override
    public void trackEvent(Context context, String event_id, HashMap<String, String> event_map) {
        DebugLog.logDebugTagged(StringDecoder.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 227) + event_id);
        // Known event ids get a label; any other id is reported unchanged
        String event_label = "";
        // params is the map that gets reported, and event_map is only read.
        HashMap<String, Object> params = new HashMap<>();
        if (event_id.equals(StringDecoder.decode(new byte[]{}, 244))) {
            event_label = StringDecoder.decode(new byte[]{}, 185);
        } else if (event_id.equals(StringDecoder.decode(new byte[]{}, 152))) {
            event_label = StringDecoder.decode(new byte[]{}, 235);
        } else if (event_id.equals(Encoded.decode(new byte[]{}, 34))) {
            event_label = Encoded.decode(new byte[]{}, 254);
        } else if (event_id.equals(Encoded.decode(new byte[]{}, 107))) {
            event_label = StringDecoder.decode(new byte[]{}, 162);
        } else if (event_id.equals(Encoded.decode(new byte[]{}, 205))) {
            event_label = StringDecoder.decode(new byte[]{}, 89);
        } else if (event_id.equals(StringDecoder.decode(new byte[]{}, 72))) {
            event_label = StringDecoder.decode(new byte[]{}, 97);
        }

        // One key is dropped from the copy. A key that contains the marker substring and has a
        // non-empty value is parsed as an Integer, so "42" becomes 42, while "4x" fails to parse
        // and stays the string "4x".
        for (String k : event_map.keySet()) {
            if (StringDecoder.decode(new byte[]{}, 97).equals(k)) {
                continue;
            }
            String v_str = event_map.get(k);
            if (k.contains(StringDecoder.decode(new byte[]{}, 152)) && !TextUtils.isEmpty(v_str)) {
                try {
                    params.put(k, Integer.valueOf(v_str));
                    continue;
                } catch (Exception e) {
                    params.put(k, v_str);
                    continue;
                }
            }
            params.put(k, v_str);
        }
        // The device fields are put after the caller's entries, so they overwrite any caller value
        // under the same key.
        params.put(Encoded.decode(new byte[]{}, 239), DeviceInfo.getProcessName());
        params.put(StringDecoder.decode(new byte[]{}, 47),DeviceInfo.getDeviceUniqueId());
        params.put(Encoded.decode(new byte[]{}, 254),
                DeviceInfo.getDeviceHash());
        // The stored id and the serial are added only when non-empty, so a missing value leaves no
        // key rather than an empty one.
        if (!TextUtils.isEmpty(DeviceInfo.loadStoredDeviceId())) {
            params.put(StringDecoder.decode(new byte[]{}, 96), DeviceInfo.loadStoredDeviceId());
        }

        if (!TextUtils.isEmpty(DeviceInfo.getStoredSerial())) {
            params.put(Encoded.decode(new byte[]{}, 214), DeviceInfo.getStoredSerial());
        }
        DebugLog.logDebugTagged(Encoded.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 4)
                + event_id + StringDecoder.decode(new byte[]{}, 226) + event_label + Encoded.decode(new byte[]{},
                212) + params.toString());

        // Every onEventObject call below sends this same wrapped map.
        HashMap<String, Object> map = AnalyticsSdk.buildBaseParams(params);
        if (event_label.length() > 0) {
            // Three of the labelled ids also get an extra event whose name joins a prefix, an
            // event_map value and the label. A missing map value appears as "null" in that name.
            if (event_id.equals(Encoded.decode(new byte[]{}, 27)) || event_id.equals(StringDecoder.decode(new byte[]{}, 92))
                    || event_id.equals(StringDecoder.decode(new byte[]{}, 217))) {
                MobclickAgent.onEventObject(context, StringDecoder.decode(new byte[]{}, 178)+event_map.get(StringDecoder.decode(new byte[]{}, 89))+ StringDecoder.decode(new byte[]{}, 244) + event_label,
                        map);
            }
            // By default the second composite name uses the caller's value for this key.
            String kv_key = event_map.get(Encoded.decode(new byte[]{}, 236));
            // A label containing this substring uses a fixed key instead of the caller's value.
            if (event_label.contains(StringDecoder.decode(new byte[]{}, 185))) {
                kv_key = Encoded.decode(new byte[]{}, 194);
            }
            MobclickAgent.onEventObject(context, Encoded.decode(new byte[]{}, 6)+event_map.get(StringDecoder.decode(new byte[]{}, 236)) + StringDecoder.decode(new byte[]{}, 82) + kv_key
                    + Encoded.decode(new byte[]{},62) + event_label, map);

        } else {
            // Unlabelled ids are reported once, unchanged.
            MobclickAgent.onEventObject(context, event_id, map);
        }
    }

    @Override
    public void onAccountEvent(Context ctx, String user_id, String came) {

    }


    @Override
    public boolean initialize(Context context) {
        DebugLog.logDebugTagged(Encoded.decode(new byte[]{}, 240), Encoded.decode(new byte[]{}, 7));
        AnalyticsSdk.initSdk(context);
        return true;
    }

    @Override
    public void onEventReport(Context context, String eventId) {

    }

    /**
     * The lifecycle hooks are empty, so this adapter records no session or page timing.
     */
    @Override
    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void payWithItem(double cost, String itemId, int itemNumber, double price, int gameCurrency) {
        // The item overload of UMGameAgent.pay receives the arguments in the same order.
        UMGameAgent.pay(cost, itemId, itemNumber, price, gameCurrency);
    }

    @Override
    public void payWithCurrency(double cost, double gameCurrency, int coinType) {
        // The currency overload forwards the cost, the amount of game currency and the coin type
        // unchanged.
        UMGameAgent.pay(cost, gameCurrency, coinType);
    }
}
