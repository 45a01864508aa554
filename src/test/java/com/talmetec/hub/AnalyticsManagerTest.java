/*
 * Tests the analytics hub by adding a recording tracker to its private listener list and comparing
 * the calls that tracker sees. Before each test, static state in the ad manager, the key-value
 * store and the singleton instances is cleared, and the ad manager is initialised with a plain
 * activity. hubWithTracker attaches the hub to the application before adding the recorder.
 * addRecordingTracker is public and static, so other tests can record the same hub; it writes each
 * call as the method name followed by its arguments that are not a Context.
 */
package com.talmetec.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.bridge.AdManager;
import app.config.loader.MmkvStore;
import app.core.base.TrackerListener;
import app.notify.base.SingletonBase;
import app.shared.text.codec.runtime.StringDecoder2;
import app.usage.tracker.AnalyticsSdk;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    private final List<String> calls = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        AdManager.instance = null;
        MmkvStore.kv = null;
        SingletonBase.instances.clear();
        // The ad manager is initialised with a plain, set-up Activity, since any activity serves
        // here.
        AdManager.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
        app = RuntimeEnvironment.getApplication();
    }

    private AnalyticsManager hubWithTracker() throws Exception {
        AnalyticsManager hub = AnalyticsManager.getInstance();
        // Attaching happens before the recorder is added, so the attach call itself is never
        // recorded.
        hub.applicationAttachBaseContext(app, app);
        addRecordingTracker(hub, calls);
        return hub;
    }

    // A tracker as the hub would load it from its asset list (the list's folder and tag are hidden,
    // so none is found there): it writes down each call with its non-context arguments.
    @SuppressWarnings("unchecked")
    public static void addRecordingTracker(AnalyticsManager hub, List<String> calls) throws Exception {
        // A JDK dynamic proxy implementing TrackerListener; it answers every call with null.
        TrackerListener tracker = (TrackerListener) Proxy.newProxyInstance(AnalyticsManagerTest.class.getClassLoader(),
                new Class<?>[]{TrackerListener.class}, (proxy, method, args) -> {
                    StringBuilder call = new StringBuilder(method.getName());
                    // A proxy receives null args for a method with no parameters, hence the empty
                    // array.
                    for (Object arg : args == null ? new Object[0] : args) {
                        // Context arguments are skipped, so event(app, "shop_open", "gift") is
                        // recorded as "event shop_open gift".
                        if (!(arg instanceof Context)) {
                            call.append(' ').append(arg);
                        }
                    }
                    calls.add(call.toString());
                    return null;
                });
        // Reflection adds the recorder next to whatever trackers the hub already holds.
        Field listeners = AnalyticsManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<TrackerListener>) listeners.get(hub)).add(tracker);
    }

    @Test
    public void callsReachEveryTrackerAndTheKeyBehaviourEvents() throws Exception {
        AnalyticsManager hub = hubWithTracker();
        hub.applicationOnCreate(app);
        hub.startLevel("3");
        hub.finishLevel("3", "win");
        hub.pay(6.0, 60.0, 1);
        hub.event(app, "shop_open", "gift");
        hub.limitedEvent(app, "battery_low", null);
        hub.setPlayerLevel(7);

        assertEquals(List.of("applicationOnCreate", "startLevel 3", "finishLevel 3 win",
                "pay 6.0 60.0 1", "event shop_open gift"), calls.subList(0, 5));
        // limitedEvent with null parameters still reaches trackers with a map, so only the text
        // before its contents is checked.
        assertTrue(calls.get(5), calls.get(5).startsWith("event battery_low {"));
        assertEquals("setPlayerLevel 7", calls.get(6));
        // Every id with the (hidden, empty) prefix is counted: the count goes with it as parameters
        calls.clear();
        hub.event(app, "login");
        // The regex allows a single map entry with an empty key and a decimal count.
        assertTrue(calls.toString(), calls.get(0).matches("event login \\{=\\d+}"));

        // Key-behaviour events go on to AnalyticsSdk, whose counters tell the watched ones
        List<String> watched = new ArrayList<>();
        String adEvent = StringDecoder2.decode(new byte[]{}, 217);
        // Registering the id lets AnalyticsSdk pass it to the listener that is set next.
        AnalyticsSdk.getInstance().registerMonitorEvent(new ArrayList<>(List.of(adEvent)));
        AnalyticsSdk.getInstance().setAppointEventListener((key, params) -> watched.add(key + params));
        hub.event(app, adEvent);
        // The listener gets the key followed by an empty parameter map, printed as {}.
        assertEquals(List.of(adEvent + "{}"), watched);
    }

    @Test
    public void initSendsTheFirstRunEventOnlyOnTheFirstRun() throws Exception {
        AnalyticsManager hub = hubWithTracker();
        hub.init(app);
        hub.init(app);
        // Two init calls on one hub record init only once, followed by two events.
        assertEquals(List.of("init", "event ", "event "), calls);

        calls.clear();
        // Clearing the instances gives the next hub a fresh start, while the stored state that
        // marks the first run stays, so its init records only one event.
        SingletonBase.instances.clear();
        hubWithTracker().init(app);
        assertEquals(List.of("init", "event "), calls);
    }
}
