/*
 * States go from IDLE to LOADING (set by the controller), then to READY, SHOWING and CLOSED, or to
 * ERROR; start puts the slot back to IDLE. The many aliases, such as getAdId, getCodeId, finish
 * and track, forward to a few core methods, so each state change and event happens in one place.
 * Events reach AdController's listener as integer codes.
 */
package ad.view.cache;

import java.util.HashMap;
import java.util.Map;

import ad.core.model.view.TemplateAdView;
import app.ads.bridge.StatsReporter;
import app.ui.adslot.AdData;

// One ad position of the game: its key (the name the game uses), id, kind, the ad unit it loads, its state and
// what happens to it, handed to the controller's listener. The loaders call it under several names
// (it is also ad.core.model.slot.AdSlot and ads.sdk.nativead.model.AdSlot).
public class AdSlot {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_SHOWING = 3;
    public static final int STATE_CLOSED = 4;

    public static final int TYPE_INTERSTITIAL = 1;
    public static final int TYPE_REWARD = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_TEMPLATE = 4;
    public static final int TYPE_SPLASH = 5;

    public static final int EVENT_LOADED = 1;
    public static final int EVENT_SHOWN = 2;
    public static final int EVENT_CLICKED = 3;
    public static final int EVENT_CLOSED = 4;
    public static final int EVENT_ERROR = 5;

    /**
     * Shared id counter: the first slot gets 1, the next 2, and so on.
     */
    public static int nextId = 1;

    public final int id;
    public final String key;
    public final int type;
    public final String unitId;
    public String style = "";
    public String containerName = "";
    public int state = STATE_IDLE;
    /**
     * Set by openAd when the slot was not ready; onReady clears it before it shows the ad, and
     * reportError clears it as well.
     */
    public boolean showOnLoad;
    // The ad was watched to its end (interstitial) or earned its reward (reward video).
    public boolean success;
    /**
     * Epoch milliseconds set by onShow; zero means there has been no show since the last refresh.
     */
    public long showTime;
    public String[] error;
    public AdData adData;
    public CloseListener closeListener;

    public AdSlot(String key, int type, String unitId) {
        // Post-increment: this slot takes the current value and the next slot gets one more.
        this.id = nextId++;
        this.key = key;
        this.type = type;
        this.unitId = unitId;
    }

    public int getId() {
        return id;
    }

    public int getAdId() {
        return id;
    }

    public int getSlotId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public String getPlacementId() {
        return unitId;
    }

    public String getAdUnitId() {
        return unitId;
    }

    public String getCodeId() {
        return unitId;
    }

    public String getStyle() {
        return style;
    }

    public String getContainerName() {
        return containerName;
    }

    public String getContainerTag() {
        return containerName;
    }

    public int getState() {
        return state;
    }

    public boolean isSuccess() {
        return success;
    }

    // A self-rendered (splash) ad's material; the slot is ready once it has one.
    public void setAdData(AdData data) {
        adData = data;
        // A null data throws here, before the state changes.
        data.controller = this;
        state = STATE_READY;
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    // The load answered; the state moves on with the ad's own callbacks.
    public void onLoad() {
    }

    public void onLoadResponse() {
    }

    public void onLoaded() {
        state = STATE_READY;
    }

    public void markLoaded() {
        onLoaded();
    }

    /**
     * Sends EVENT_LOADED without changing the state; onLoaded(TemplateAdView) and the splash path
     * set READY before they call it. The flag is cleared before show, so a second onReady cannot
     * show the ad twice.
     */
    public void onReady() {
        notifyEvent(EVENT_LOADED);
        if (showOnLoad) {
            showOnLoad = false;
            AdController.getInstance().show(this);
        }
    }

    public void notifyLoaded() {
        onReady();
    }

    public void onLoaded(TemplateAdView view) {
        onLoaded();
        onReady();
    }

    /**
     * Each show resets success, so a result from an earlier show is not carried over; the time
     * feeds getDuration.
     */
    public void onShow() {
        state = STATE_SHOWING;
        showTime = System.currentTimeMillis();
        success = false;
        notifyEvent(EVENT_SHOWN);
    }

    public void onShown() {
        onShow();
    }

    public void onClick() {
        notifyEvent(EVENT_CLICKED);
    }

    public void onClicked() {
        onClick();
    }

    public void notifyShowEnd() {
        success = true;
    }

    public void notifySuccess() {
        success = true;
    }

    public void onClosed() {
        // The guard makes repeated closes (close, dismiss, finish) run the close listener and send
        // EVENT_CLOSED only once, until a new load or start moves the state away from CLOSED.
        if (state == STATE_CLOSED) {
            return;
        }
        state = STATE_CLOSED;
        if (closeListener != null) {
            closeListener.onClose();
        }
        notifyEvent(EVENT_CLOSED);
    }

    public void markClosed() {
        onClosed();
    }

    public void finish() {
        onClosed();
    }

    // The ad's view is dismissed: the controller takes it off the screen.
    public void dismiss() {
        // Goes through the controller, so this type's loader frees the ad before onClosed runs.
        AdController.getInstance().close(this);
    }

    public void destroy() {
        AdController.getInstance().destroy(this);
    }

    public void reportError(String step, String message, String code, String detail) {
        // The four fields are kept in this order: step, message, code, detail. Every error alias
        // ends up here.
        error = new String[]{step, message, code, detail};
        showOnLoad = false;
        state = STATE_ERROR;
        notifyEvent(EVENT_ERROR);
    }

    public void reportLoadError(String step, String message, String code, String detail) {
        reportError(step, message, code, detail);
    }

    public void notifyError(String step, String message, String code, String detail) {
        reportError(step, message, code, detail);
    }

    public void onAdError(String step, String message, String code, String detail) {
        reportError(step, message, code, detail);
    }

    public void onLoadFailed(String step, String message, String code, String detail) {
        reportError(step, message, code, detail);
    }

    public void track(String step, String message, String code, String detail) {
        reportError(step, message, code, detail);
    }

    // Back to the start, ready for the next load.
    public void start() {
        // Only the state changes; showTime, success and error stay until refresh.
        state = STATE_IDLE;
    }

    // Forgets the last show.
    public void refresh() {
        showTime = 0;
        success = false;
        error = null;
    }

    public String buildKey(String name) {
        // Plain concatenation: key "home" and name "_cnt" give "home_cnt".
        return key + name;
    }

    // How long the ad has been shown, in ms.
    public long getDuration() {
        // Returns zero before any show; for example, showTime 1000 and a current time of 4500 give
        // 3500.
        return showTime == 0 ? 0 : System.currentTimeMillis() - showTime;
    }

    public static void reportEvent(String key, EventType type, long duration) {
        // Both values are sent as strings, for example event=CLOSE_EVENT and duration=3500, under
        // the given key.
        Map<String, String> map = new HashMap<>();
        map.put("event", type.name());
        map.put("duration", String.valueOf(duration));
        StatsReporter.postEvent(key, map);
    }

    public void notifyEvent(int event) {
        // The listener is read on every call, so one set later still gets the events that follow;
        // with none set, the event is dropped.
        AdController controller = AdController.getInstance();
        if (controller.listener != null) {
            controller.listener.onAdEvent(this, event);
        }
    }

    public enum EventType {
        ATTACH_EVENT, CLOSE_EVENT, RETRY_EVENT
    }

    public interface CloseListener {
        void onClose();
    }

    public interface Listener {
        void onAdEvent(AdSlot slot, int event);
    }
}
