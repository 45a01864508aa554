/*
 * Holds one analytics event (name, app id, category, priority, JSON params and two times) and
 * builds the common JSON envelope sent with events. Two static builders, buildEventJson and
 * buildTrackEventJson, fill a fresh JSONObject with device, locale, network, app and mode fields
 * under the names held in Keys. Their identifier, session, plugin and region block runs only when
 * isInternational is false, and inside it a region check that honours an override picks GAID or
 * IMEI hash plus OAID. Builder is a chained alternative to the setters, read back by the private
 * constructor through its static getters. isValid gates an event on params holding two required
 * keys plus a non-empty name and app id.
 */
package com.xiaomi.onetrack.f;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.TrackEvent;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.HashUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.MiscUtil;
import com.xiaomi.onetrack.util.PermissionUtil;
import com.xiaomi.onetrack.util.SessionUtil;
import com.xiaomi.onetrack.util.oaid.OaidProvider;

import org.json.JSONException;
import org.json.JSONObject;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class EventInfo {
	/**
	 * Priority levels stored in the priority field; EventTask passes TYPE_REPORT as the fallback
	 * to its config lookup.
	 */
	public static final int TYPE_NONE = 0;
	public static final int TYPE_REPORT = 1;
	public static final int TYPE_IMMEDIATE = 2;
	/**
	 * Set only through setTimestamp or Builder, independently of createTime, which EventTask fills
	 * with the wall clock at construction.
	 */
	private long timestamp;
	private String eventName;
	private String appId;
	private String category;
	private int priority;
	private JSONObject params;
	private long createTime;
	private static final String TAG = null;

	/**
	 * Passes an empty plugin id, so putPluginId falls back to conf.getPluginId().
	 */
	public static JSONObject buildEventJson(String eventName, Configuration conf, OneTrack.IEventHook listener, AppInfo appInfo, boolean isInternational, boolean isAdEvent) throws JSONException {
		return buildEventJson(eventName, conf, listener, "", appInfo, isInternational, isAdEvent);
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public String getEventName() {
		return this.eventName;
	}

	public String getAppId() {
		return this.appId;
	}

	public String getCategory() {
		return this.category;
	}

	public int getPriority() {
		return this.priority;
	}

	public JSONObject getParams() {
		return this.params;
	}

	public long getCreateTime() {
		return this.createTime;
	}

	/**
	 * True only when params is non-null and has both required keys and eventName and appId are
	 * neither null nor "", as TextUtils.isEmpty treats both as empty. Example: params {} gives
	 * false even with a name and app id. An exception from a decode or a lookup is logged and also
	 * yields false.
	 */
	public boolean isValid() {
		try {
			if (this.params != null && this.params.has(StringDecoder.decode(new byte[]{}, 196)) && this.params.has(StringDecoder2.decode(new byte[]{}, 141)) && !TextUtils.isEmpty(this.eventName) && !TextUtils.isEmpty(this.appId)) {
				return true;
			}
        }catch (Exception e){
            Logger2.error(StringDecoder2.decode(new byte[]{}, 39), StringDecoder2.decode(new byte[]{}, 132), e);
        }
		return false;
	}

    public EventInfo() {
    }

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Reached only through Builder.build; copies each builder field once, so later builder calls
	 * do not change this instance, though the params JSONObject reference is shared, not cloned.
	 */
	private EventInfo(Builder builder) {
		this.timestamp = Builder.getTimestamp(builder);
		this.eventName = Builder.getEventName(builder);
		this.appId = Builder.getAppId(builder);
		this.category = Builder.getCategory(builder);
		this.priority = Builder.getPriority(builder);
		this.params = Builder.getParams(builder);
		this.createTime = Builder.getCreateTime(builder);
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setParams(JSONObject params) {
		this.params = params;
	}

	/**
	 * Shared by both overloads above; returns a new object per call and throws JSONException if a
	 * put rejects a value, for example a non-finite number.
	 */
	public static JSONObject buildEventJson(String eventName, Configuration conf, OneTrack.IEventHook listener, String pluginId, AppInfo appInfo, boolean isInternational, boolean isAdEvent) throws JSONException {
		JSONObject event = new JSONObject();
		Context context = AppContext.getContext();
		event.put(Keys.EVENT_NAME, eventName);
		// With isInternational true this whole block is skipped, leaving no identifiers, session
		// id, plugin id, version pair or region flag; INTERNAL_FLAG at the end records which case
		// ran.
		if (!isInternational) {
			// An override, when present, wins over the configuration. Example:
			// conf.isInternational() is true but an override reports false, so the IMEI hash and
			// OAID branch runs instead of GAID.
			boolean isIntlBuild = PermissionUtil.hasInternationalOverride() ? PermissionUtil.isInternational() : conf.isInternational();
			if (isIntlBuild) {
				// GAID is added only when a hook is supplied and marks this event name as
				// recommended; an empty GAID is left out rather than written as "".
				if (listener != null && listener.isRecommendEvent(eventName)) {
					String gaid = DeviceUtil.getGaid(context);
					if (!TextUtils.isEmpty(gaid)) {
						event.put(Keys.RECOMMEND_ID, gaid);
					}
				}

            } else {
                // Android's JSONObject.put with a null value removes the key, so a null IMEI hash
                // or OAID leaves that field absent.
                String imei = DeviceUtil.getImei1HashC(context);
                event.put(Keys.IMEI, imei);
                String oaid = OaidProvider.getInstance().getOaid(context);
                event.put(Keys.OAID, oaid);
            }

            event.put(Keys.SESSION_ID, SessionUtil.getInstance().getSessionId());

            // A non-empty caller plugin id takes precedence over the configured one.
            putPluginId(event, conf, pluginId);
            putVersionInfo(event, context);

            String regionType = PermissionUtil.getRegionType();
            event.put(Keys.REGION_FLAG, regionType);
        }

        // From here on every field is written whichever isInternational branch ran.
        event.put(Keys.ANDROID_ID, DeviceUtil.getManufacturer());
        event.put(Keys.DEVICE_MODEL, DeviceUtil.getBuildModel());
        event.put(Keys.SDK_VERSION, StringDecoder2.decode(new byte[]{}, 41));
        String osVersion = PermissionUtil.getOsVersion();
        event.put(Keys.OS_VERSION, osVersion);
        String language = PermissionUtil.getLanguage();
        event.put(Keys.LANGUAGE, language);
        String timezone = PermissionUtil.getTimezone();
        event.put(Keys.TIMEZONE, timezone);
        int sdkCode = AppContext.getSdkVersionCode();
        event.put(Keys.SDK_VERSION_CODE, sdkCode);
        // Event time is the moment the envelope is built, unlike buildTrackEventJson, which uses
        // the event's own timestamp.
        event.put(Keys.EVENT_TIME, System.currentTimeMillis());
        String carrier = PermissionUtil.getCarrier();
        event.put(Keys.CARRIER, carrier);
        String networkType = NetworkUtils.getNetType(context).toString();
        event.put(Keys.NETWORK_INFO, networkType);
        String locale = PermissionUtil.getLocale();
        event.put(Keys.LOCALE, locale);
        event.put(Keys.SOURCE, StringDecoder.decode(new byte[]{}, 221));
        // isAdEvent picks which configured app id is sent and is also written as its own flag
        // below.
        if (isAdEvent) {
            event.put(Keys.APP_ID, conf.getAdEventAppId());
        } else {
            event.put(Keys.APP_ID, conf.getAppId());
        }
        event.put(Keys.AD_EVENT, isAdEvent);
        String versionName = AppContext.getAppVersionName();
        event.put(Keys.APP_VERSION, versionName);
        // A null or empty configured channel is replaced by a fixed default.
        String channel = TextUtils.isEmpty(conf.getChannel()) ? StringDecoder.decode(new byte[]{}, 63) : conf.getChannel();
        event.put(Keys.CHANNEL, channel);
        // An unset mode defaults to OneTrack.Mode.APP before its type string is written.
        OneTrack.Mode mode = conf.getMode() != null ? conf.getMode() : OneTrack.Mode.APP;
        String modeType = mode.getType();
        event.put(Keys.MODE, modeType);
        event.put(Keys.PACKAGE_HASH, HashUtil.hash(MiscUtil.getPackageName()));
        // The debug key is present only in debug mode; otherwise it is absent, not false.
        if (Logger2.debugMode) {
            event.put(Keys.DEBUG, true);
        }
        // appInfo is dereferenced with no null check, so callers must pass a non-null AppInfo.
        event.put(Keys.EXTRA, appInfo.getExtra());
        event.put(Keys.SERIAL, DeviceUtil.getDeviceProperty());
        event.put(Keys.INTERNAL_FLAG, isInternational);
        return event;
	}

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Same envelope built from a TrackEvent: name, app id, channel, event time and version pair
     * come from ev, the plugin id comes only from conf, isAdEvent is recorded only as a flag and
     * does not choose the app id, and a SOURCE_TYPE field is added at the end.
     */
    public static JSONObject buildTrackEventJson(TrackEvent ev, Configuration conf, OneTrack.IEventHook listener, AppInfo appInfo, boolean isInternational, boolean isAdEvent) throws JSONException {
        JSONObject event = new JSONObject();
        Context context = AppContext.getContext();
        event.put(Keys.EVENT_NAME, ev.getEventName());
        if (!isInternational) {
            boolean isIntlBuild = PermissionUtil.hasInternationalOverride() ? PermissionUtil.isInternational() : conf.isInternational();
            if (isIntlBuild) {
                if (listener != null && listener.isRecommendEvent(ev.getEventName())) {
                    String gaid = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(gaid)) {
                        event.put(Keys.RECOMMEND_ID, gaid);
                    }
                }
            } else {
                String imei = DeviceUtil.getImei1HashC(context);
                event.put(Keys.IMEI, imei);
                String oaid = OaidProvider.getInstance().getOaid(context);
                event.put(Keys.OAID, oaid);
            }

            event.put(Keys.SESSION_ID, SessionUtil.getInstance().getSessionId());

            // There is no caller override here, unlike putPluginId; the configured plugin id is
            // used as is.
            event.put(Keys.PLUGIN_ID, conf.getPluginId());
            // The version pair is written only when the event carries both values, so a receiver
            // never sees just one of them.
            if (!TextUtils.isEmpty(ev.getVersionName()) && !TextUtils.isEmpty(ev.getVersionCode())) {
                event.put(Keys.VERSION_NAME, ev.getVersionName());
                event.put(Keys.VERSION_CODE, ev.getVersionCode());
            }
            String regionType = PermissionUtil.getRegionType();
            event.put(Keys.REGION_FLAG, regionType);
        }
        // put common parts
        event.put(Keys.AD_EVENT, isAdEvent);
        event.put(Keys.ANDROID_ID, DeviceUtil.getManufacturer());
        event.put(Keys.DEVICE_MODEL, DeviceUtil.getBuildModel());
        event.put(Keys.SDK_VERSION, StringDecoder2.decode(new byte[]{}, 7));
        String osVersion = PermissionUtil.getOsVersion();
        event.put(Keys.OS_VERSION, osVersion);
        String language = PermissionUtil.getLanguage();
        event.put(Keys.LANGUAGE, language);
        String timezone = PermissionUtil.getTimezone();
        event.put(Keys.TIMEZONE, timezone);
        int sdkCode = AppContext.getSdkVersionCode();
        event.put(Keys.SDK_VERSION_CODE, sdkCode);
        // Uses the time stored on the event, so an event queued earlier keeps its original time.
        event.put(Keys.EVENT_TIME, ev.getTimestamp());
        String carrier = PermissionUtil.getCarrier();
        event.put(Keys.CARRIER, carrier);
        String networkType = NetworkUtils.getNetType(context).toString();
        event.put(Keys.NETWORK_INFO, networkType);
        String locale = PermissionUtil.getLocale();
        event.put(Keys.LOCALE, locale);
        event.put(Keys.SOURCE, StringDecoder2.decode(new byte[]{}, 228));
        event.put(Keys.APP_ID, ev.getAppId());
        String versionName = AppContext.getAppVersionName();
        event.put(Keys.APP_VERSION, versionName);
        // Falls back to a fixed default when the event's channel is null or empty, mirroring
        // buildEventJson but reading ev instead of conf.
        String channel = TextUtils.isEmpty(ev.getChannel()) ? StringDecoder2.decode(new byte[]{}, 6) : ev.getChannel();
        event.put(Keys.CHANNEL, channel);
        OneTrack.Mode mode = conf.getMode() != null ? conf.getMode() : OneTrack.Mode.APP;
        String modeType = mode.getType();
        event.put(Keys.MODE, modeType);
        event.put(Keys.PACKAGE_HASH, HashUtil.hash(MiscUtil.getPackageName()));
        if (Logger2.debugMode) {
            event.put(Keys.DEBUG, true);
        }
        event.put(Keys.EXTRA, appInfo.getExtra());
        event.put(Keys.SERIAL, DeviceUtil.getDeviceProperty());
        event.put(Keys.INTERNAL_FLAG, isInternational);
        // This key is written only by buildTrackEventJson, so it can tell the two envelope kinds
        // apart.
        event.put(Keys.SOURCE_TYPE, StringDecoder2.decode(new byte[]{}, 138));
        return event;
    }

	/**
	 * Writes both VERSION_NAME and VERSION_CODE or neither, depending on whether both values are
	 * non-empty.
	 */
	private static void putVersionInfo(JSONObject jo, Context context) throws JSONException {
		String versionName = MiscUtil.getVersionName();
		String versionCode = MiscUtil.getVersionCode();
		if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(versionCode)) {
			jo.put(Keys.VERSION_NAME, versionName);
			jo.put(Keys.VERSION_CODE, versionCode);
		}
		return;
	}

	/**
	 * A null or empty pluginId falls back to conf.getPluginId(); otherwise the caller's value is
	 * written.
	 */
	private static void putPluginId(JSONObject jo, Configuration conf, String pluginId) throws JSONException {
		if (!TextUtils.isEmpty(pluginId)) {
			jo.put(Keys.PLUGIN_ID, pluginId);
		} else {
			jo.put(Keys.PLUGIN_ID, conf.getPluginId());
		}
		return;
	}

	/**
	 * Field names for the envelope, each decoded once when Keys is first loaded; the fields are
	 * not final, so each put reads whatever value a field holds at call time.
	 */
	public static class Keys {
		public static String EVENT_NAME = StringDecoder.decode(new byte[]{}, 73);
        public static String IMEI = StringDecoder2.decode(new byte[]{}, 183);
        public static String OAID = StringDecoder.decode(new byte[]{}, 23);
        public static String UUID = StringDecoder2.decode(new byte[]{}, 252);
        public static String RECOMMEND_ID = StringDecoder.decode(new byte[]{}, 16);
        public static String REGION = StringDecoder.decode(new byte[]{}, 156);
        public static String SESSION_ID = StringDecoder2.decode(new byte[]{}, 229);
        public static String ANDROID_ID = StringDecoder2.decode(new byte[]{}, 3);
        public static String DEVICE_MODEL = StringDecoder2.decode(new byte[]{}, 184);
        public static String SDK_VERSION = StringDecoder2.decode(new byte[]{}, 198);
        public static String OS_VERSION = StringDecoder2.decode(new byte[]{}, 83);
        public static String LANGUAGE = StringDecoder.decode(new byte[]{}, 144);
        public static String TIMEZONE = StringDecoder.decode(new byte[]{}, 235);
        public static String APP_ID = StringDecoder2.decode(new byte[]{}, 17);
        public static String SDK_VERSION_CODE = StringDecoder2.decode(new byte[]{}, 222);
        public static String APP_VERSION = StringDecoder2.decode(new byte[]{}, 37);
        public static String CHANNEL = StringDecoder.decode(new byte[]{}, 74);
        public static String EVENT_TIME = StringDecoder.decode(new byte[]{}, 71);
        public static String CARRIER = StringDecoder.decode(new byte[]{}, 17);
        public static String NETWORK_INFO = StringDecoder2.decode(new byte[]{}, 125);
        public static String LOCALE = StringDecoder.decode(new byte[]{}, 200);
        public static String PLUGIN_ID = StringDecoder.decode(new byte[]{}, 108);
        public static String SOURCE = StringDecoder2.decode(new byte[]{}, 170);
        public static String VERSION_NAME = StringDecoder.decode(new byte[]{}, 182);
        public static String VERSION_CODE = StringDecoder2.decode(new byte[]{}, 219);
        public static String REGION_FLAG = StringDecoder2.decode(new byte[]{}, 3);
        public static String MODE = StringDecoder2.decode(new byte[]{}, 114);
        public static String PACKAGE_HASH = StringDecoder2.decode(new byte[]{}, 142);
        public static String DEBUG = StringDecoder.decode(new byte[]{}, 4);
        public static String EXTRA = StringDecoder.decode(new byte[]{}, 93);
        public static String SERIAL = StringDecoder.decode(new byte[]{}, 7);
        public static String AD_EVENT = StringDecoder.decode(new byte[]{}, 65);
        public static String INTERNAL_FLAG = StringDecoder2.decode(new byte[]{}, 201);
        public static String ORIGIN = StringDecoder.decode(new byte[]{}, 150);
        public static String SOURCE_TYPE = StringDecoder.decode(new byte[]{}, 62);
    }

	/**
	 * Chained setters return this; any field left unset keeps its Java default (0 or null) in the
	 * built EventInfo.
	 */
	public static class Builder {
		private long timestamp;
		private String eventName;
		private String appId;
		private String category;
		private int priority;
		private JSONObject params;
		private long createTime;

		/**
		 * The static getters exist so the private EventInfo constructor can read each field of a
		 * given builder.
		 */
		public static long getTimestamp(Builder builder) {
			return builder.timestamp;
		}

		public static String getEventName(Builder builder) {
			return builder.eventName;
		}

		public static String getAppId(Builder builder) {
			return builder.appId;
		}

		public static String getCategory(Builder builder) {
			return builder.category;
		}

		public static int getPriority(Builder builder) {
			return builder.priority;
		}

		public static JSONObject getParams(Builder builder) {
			return builder.params;
		}

		public static long getCreateTime(Builder builder) {
			return builder.createTime;
		}

		public Builder setTimestamp(long timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		public Builder setAppId(String appId) {
			this.appId = appId;
			return this;
		}

		public Builder setCategory(String category) {
			this.category = category;
			return this;
		}

		public Builder setEventName(String eventName) {
			this.eventName = eventName;
			return this;
		}

		public Builder setCreateTime(long createTime) {
			this.createTime = createTime;
			return this;
		}

		public Builder setPriority(int priority) {
			this.priority = priority;
			return this;
		}

		public Builder setParams(JSONObject params) {
			this.params = params;
			return this;
		}

		/**
		 * Each call creates a new EventInfo from the current fields, so a builder can be reused,
		 * though every result shares the same params object.
		 */
		public EventInfo build() {
			return new EventInfo(this);
		}
	}
}
