/*
 * Reports analytics events to EventTracker and runs simple HTTP GET-style requests. reportStage
 * keeps the highest stage seen in static fields and maps stages 1 to 3 to event names. Each such
 * event carries the CPU ABI and the time since the first reported stage. One stage also sends a
 * companion event, and another can send a config-id event guarded by a stored flag. All event
 * paths funnel through sendEvent, which copies the parameters before tracking.
 */
package app.ads.bridge;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.events.EventTracker;

import java.util.HashMap;
import java.util.Map;

import app.config.loader.ConfigManager;
import app.config.loader.DebugLog;
import app.config.loader.MmkvStore;

public final class StatsReporter {
    /**
     * Starts at -1 so that any stage of 0 or more passes the forward-only check on the first call.
     */
    public static int stage = -1;
    /**
     * Zero means no stage has been reported yet; the first forward stage sets it.
     */
    public static long startTime = 0;

    public static void reportStage(int newStage) {
        // Stages are only reported when they move forward
        if (newStage > stage) {
            stage = newStage;
            // Elapsed times are measured from the first forward stage, so that stage always
            // reports 0.
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            String eventName = "";
            // Stages without a case leave the name empty, so they still advance stage but send
            // nothing.
            switch (stage) {
                case 1:
                    eventName = app.util.text.codec.strings.TextDecoder.decode(new byte[]{}, 238);
                    break;
                case 2:
                    eventName = app.util.text.codec.strings.StringDecoder.decode(new byte[]{}, 161);
                    break;
                case 3:
                    eventName = app.util.text.codec.strings.TextDecoder.decode(new byte[]{}, 227);
                    break;
            }
            if (eventName.length() > 0) {
                ArrayMap<String, String> map = new ArrayMap<>(1);
                map.put(app.util.text.codec.strings.StringDecoder.decode(new byte[]{}, 233), Build.CPU_ABI);
                long currentTime = System.currentTimeMillis() - startTime;
                // Cap at 10 minutes
                if (currentTime > 600000) {
                    currentTime = 600000;
                } else if (currentTime < 0) {
                    currentTime = -1;
                } else {
                    // Rounds down to whole 100 ms, so 1234 becomes 1200 and 99 becomes 0.
                    currentTime = (currentTime / 100) * 100;
                }
                map.put(app.util.text.codec.strings.TextDecoder.decode(new byte[]{}, 108), "" + currentTime);
                // The extra event is sent before the stage event, with the same parameter map.
                if (eventName.equals(app.util.text.codec.strings.StringDecoder.decode(new byte[]{}, 55))) {
                    postEvent(app.util.text.codec.strings.TextDecoder.decode(new byte[]{}, 27), map);
                }
                postEvent(eventName, map);

                if (TextUtils.equals(eventName, app.util.text.codec.strings.StringDecoder.decode(new byte[]{}, 63))) {

                    // Only when the stored flag reads 0 is the config id sent and 1 written back
                    // through MmkvStore.
                    if (MmkvStore.getInt(app.util.text.codec.strings.StringDecoder.decode(new byte[]{}, 120), 0) == 0) {
                        Map<String, String> params = new HashMap<>();
                        String configId = ConfigManager.getInstance().getId() + "";
                        params.put(app.util.text.codec.strings.TextDecoder.decode(new byte[]{}, 95), configId);
                        MmkvStore.putInt(app.util.text.codec.strings.StringDecoder.decode(new byte[]{}, 112), 1);
                        postEvent(app.util.text.codec.strings.StringDecoder.decode(new byte[]{}, 241), params);
                    }
                }

            }
        }
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void sendRequest(final String url, ResultCallback callback) {
        String message = app.util.text.codec.strings.StringDecoder.decode(new byte[]{}, 90) + url;
        DebugLog.logDebug(app.util.text.codec.strings.StringDecoder.decode(new byte[]{}, 1), message);

        // The request and the callback both run inside the task posted to TaskRunner, not on the
        // calling thread.
        app.sdk.core.config.task.TaskRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                app.sdk.core.config.net.HttpResponse response = new app.sdk.core.config.net.HttpRequester().execute(url, "");
                if (response.getStatusCode() == 200) {
                    String reply = app.util.text.codec.strings.StringDecoder.decode(new byte[]{}, 159) + response.getBody();
                    DebugLog.logDebug(app.util.text.codec.strings.TextDecoder.decode(new byte[]{}, 240), reply);
                    if (callback != null) callback.onResult(response.getBody());
                } else {
                    // Any status other than 200 gives the callback an empty string rather than the
                    // body.
                    if (callback != null) callback.onResult("");
                    DebugLog.logDebug(app.util.text.codec.strings.StringDecoder.decode(new byte[]{}, 172), app.util.text.codec.strings.TextDecoder.decode(new byte[]{}, 250));
                }
            }
        });
    }


    public static void postEvent(String key, Map<String, String> extra) {
        sendEvent(key, extra, false);
    }

    /**
     * isEventTrack is not read, so postEvent and sendEvent behave the same.
     */
    public static void sendEvent(String key, Map<String, String> extra, boolean isEventTrack) {
        Map<String, String> appParams = new HashMap<>();

        // Entries are copied into a new HashMap so EventTracker never gets the caller's map; a
        // null extra sends no parameters.
        if (extra != null) {
            for (String extraKey : extra.keySet()) {
                appParams.put(extraKey, extra.get(extraKey));
            }
        }
        DebugLog.logDebug(app.util.text.codec.strings.TextDecoder.decode(new byte[]{}, 229), app.util.text.codec.strings.StringDecoder.decode(new byte[]{}, 11) + key);

        EventTracker.trackEvent(key, appParams);
    }

    /**
     * The key is used both as the event name and as the one parameter's key.
     */
    public static void reportSingle(String key, String value) {
        ArrayMap<String, String> map = new ArrayMap<>(1);
        map.put(key, value);
        postEvent(key, map);
    }


    /**
     * The event name is also sent as its own value, for example "x" becomes event "x" with {x: x}.
     */
    public static void reportEvent(String event) {
        reportSingle(event, event);
    }

    public interface ResultCallback {
        void onResult(String message);
    }
}
