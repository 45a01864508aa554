/*
 * Drives AnalyticsSdk through its application and activity lifecycle calls, records events and
 * checks the query methods that answer from them. It then checks that the active flag outlives the
 * singleton instance. setUp clears the static singletons and the store field, then initialises
 * AdManager with a new activity, so each test starts with no recorded state.
 */
package app.usage.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.bridge.AdManager;
import app.config.loader.MmkvStore;
import app.notify.base.SingletonBase;
import app.shared.text.codec.runtime.StringDecoder2;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsSdkTest {
    /**
     * The resumed activity from setUp, given to AdManager and to the SDK's activity callbacks.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // Statics live as long as the JVM, so they are reset first; otherwise counts and flags
        // from an earlier test would carry over.
        AdManager.instance = null;
        MmkvStore.kv = null;
        SingletonBase.instances.clear();
        AdData.instance = null;
        EventRecorder.instance = null;
        EventCounter.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(activity);
    }

    // The counted (ad display) event and its ad-type parameter, as EventCounter names them.
    static HashMap<String, String> adShown(String adType) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder2.decode(new byte[]{}, 153), adType);
        return params;
    }

    @Test
    public void eventsAreRecordedCountedAndAnsweredByTheQueries() {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsSdk sdk = AnalyticsSdk.getInstance();
        sdk.applicationAttachBaseContext(app, app);
        sdk.applicationOnCreate(app);
        sdk.init();
        sdk.activityOnCreate(activity);
        sdk.activityOnResume(activity);
        List<String> watched = new ArrayList<>();
        // Key of the counted event; registering it as a monitor event makes the SDK pass matching
        // events to the listener.
        String adEvent = StringDecoder2.decode(new byte[]{}, 217);
        // Wrapped in an ArrayList so the SDK receives a mutable list rather than the immutable
        // List.of.
        sdk.registerMonitorEvent(new ArrayList<>(List.of(adEvent)));
        sdk.setAppointEventListener((key, params) -> watched.add(key + params));
        // Taken before any event, as a lower bound for the trigger time the SDK stores.
        long before = System.currentTimeMillis();

        // level_up has not happened yet, so it is not reported as triggered.
        assertFalse(sdk.isQueryEventTrigger("level_up"));
        sdk.event("level_up", new HashMap<>(java.util.Map.of("level", "3")));
        sdk.event(adEvent, adShown("banner"));

        assertTrue(sdk.isQueryEventTrigger("level_up"));
        assertTrue(sdk.queryEventTriggerNewTime("level_up") >= before);
        // A type with no displays counts 0 rather than failing.
        assertEquals(0, sdk.queryAdTypeDisPlayCount("interstitial"));
        // Both counts of one display land under one key while the key texts are hidden
        assertEquals(2, sdk.queryAdTypeDisPlayCount("banner"));
        assertEquals(2, sdk.queryAdTypeDisPlayIgnoreAdOutsideCount("banner"));
        // Only the registered event reaches the listener, once, with its key and params; a
        // one-entry map prints the same text each time, so the strings compare exactly.
        assertEquals(List.of(adEvent + adShown("banner")), watched);
        sdk.activityOnPause(activity);
        sdk.activityOnDestroy(activity);
    }

    @Test
    public void activeFlagIsKeptForTheNextRun() {
        AnalyticsSdk.getInstance().setActiveFlag(2);
        assertEquals(2, AnalyticsSdk.getInstance().getActiveFlag());

        // Clearing the registry makes getInstance build a new AnalyticsSdk, so the 2 it returns
        // must come from stored state, not from the old object's field.
        SingletonBase.instances.clear();
        assertEquals(2, AnalyticsSdk.getInstance().getActiveFlag());
    }
}
