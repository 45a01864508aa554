/*
 * Accepts events on the caller's thread and hands all work to TaskExecutor. Each track call builds
 * the event JSON in the background, merges the caller's params into it, and stores it as an
 * EventTask. The constructor must run before any track call, and its order matters: EventDatabase
 * and ReceiverManager are given AppContext.getContext(), so AppContext.init has to come first.
 * configuration, eventHook and appInfo are shared by every background task.
 */
package com.xiaomi.onetrack;

import android.content.Context;

import com.xiaomi.onetrack.api.TrackEvent;
import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.e.EventTask;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.f.EventInfo;
import com.xiaomi.onetrack.f.ReceiverManager;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.MiscUtil;
import com.xiaomi.onetrack.util.TaskExecutor;

import org.json.JSONObject;

import java.util.Map;

/**
 * OneTrack's entry: create one with a {@link Configuration}, then {@link #track} events. Each event is built into
 * its JSON ({@link EventInfo}) off the caller's thread, wrapped in an {@link EventTask} and saved encrypted by
 * {@link EventDatabase}, which schedules the upload.
 */
public class OneTrack {
    private static final String TAG = "OneTrack";

    public enum Mode {
        APP("app"), PLUGIN("plugin"), SDK("sdk");

        private final String type;

        Mode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum NetType {
        WIFI("WIFI"), MOBILE_2G("2G"), MOBILE_3G("3G"), MOBILE_4G("4G"), MOBILE_5G("5G"), ETHERNET("ETHERNET"),
        UNKNOWN("UNKNOWN"), NOT_CONNECTED("NONE");

        private final String value;

        NetType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /** Tells which events are recommendation events (they carry the advertising id on international builds). */
    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    private final Configuration configuration;
    private final AppInfo appInfo = new AppInfo();
    /**
     * Volatile so each background task reads the latest hook; it starts null and is passed to
     * EventInfo as is.
     */
    private volatile IEventHook eventHook;

    public OneTrack(Context context, Configuration configuration) {
        this.configuration = configuration;
        AppContext.init(context, configuration);
        EventDatabase.init(AppContext.getContext());
        ReceiverManager.init(AppContext.getContext());
    }

    /**
     * Returns at once. A failure while building or saving is only logged, so the caller never sees
     * it and that event is dropped.
     */
    public void track(final String eventName, final Map<String, Object> params) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    save(eventName, EventInfo.buildEventJson(eventName, configuration, eventHook, appInfo, false, false), params);
                } catch (Exception e) {
                    Logger2.error(TAG, "track failed: " + eventName, e);
                }
            }
        });
    }

    /**
     * Same path as the name-based track, but the JSON comes from the TrackEvent's fields; the
     * stored EventTask still carries this configuration's app id.
     */
    public void track(final TrackEvent event, final Map<String, Object> params) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    save(event.getEventName(), EventInfo.buildTrackEventJson(event, configuration, eventHook, appInfo, false, false), params);
                } catch (Exception e) {
                    Logger2.error(TAG, "track failed: " + event.getEventName(), e);
                }
            }
        });
    }

    /**
     * Params are written after the JSON is built, so a param whose key matches a built field
     * overwrites it, and a null value removes that key. Null params add nothing.
     */
    private void save(String eventName, JSONObject event, Map<String, Object> params) throws Exception {
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                event.put(entry.getKey(), entry.getValue());
            }
        }
        EventDatabase.getInstance().save(new EventTask(eventName, configuration.getAppId(), MiscUtil.getPackageName(), event.toString()));
    }
}
