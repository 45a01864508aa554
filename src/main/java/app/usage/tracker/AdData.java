/*
 * What the analytics hub keeps for ad decisions: the key-behaviour events go to the per-event
 * counters (EventCounter), the activity hooks drive the play-time counters (UsageTimer), and the
 * active flag is stored where AnalyticsSdk.getActiveFlag reads it.
 */
package app.usage.tracker;

import android.app.Activity;

import java.util.HashMap;

import app.config.loader.MmkvStore;
import app.core.text.codec.strings.StringDecoder2;

public class AdData {
    static AdData instance;

    private final UsageTimer usageTimer = new UsageTimer();

    public static synchronized AdData getInstance() {
        if (instance == null) {
            instance = new AdData();
        }
        return instance;
    }

    // Nothing to set up: the play time follows the activity hooks and the counts follow the events.
    public void init() {
    }

    public void onActivityCreate() {
        usageTimer.onStart();
    }

    public void onActivityResume() {
        usageTimer.start();
    }

    public void onActivityPause() {
        usageTimer.flush();
    }

    public void onActivityDestroy(Activity activity) {
        usageTimer.onStop();
    }

    public void event(String eventName, HashMap<String, String> params) {
        EventCounter.getInstance().record(eventName, params);
    }

    public void setActiveFlag(int flag) {
        MmkvStore.putInt(StringDecoder2.decodeBytes(new byte[]{}, 192), flag);
    }
}
