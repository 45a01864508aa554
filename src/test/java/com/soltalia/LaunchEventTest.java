package com.soltalia;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Log;

import com.jh.hhsl.mi.GameApplication;
import com.talmetec.hub.AnalyticsManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.core.base.TrackerListener;

/** The game screen's start starts the analytics hub: its trackers get the first-launch and launch events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class LaunchEventTest {
    @Test
    @SuppressWarnings("unchecked")
    public void theStartSendsTheLaunchEventsToTheTrackers() throws Exception {
        ShadowLog.setLoggable("", Log.ASSERT);
        List<String> calls = new ArrayList<>();
        // a tracker as the hub would load it from its (hidden) asset list: it writes down each call and its text
        TrackerListener tracker = (TrackerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TrackerListener.class}, (proxy, method, args) -> {
                    StringBuilder call = new StringBuilder(method.getName());
                    for (Object arg : args == null ? new Object[0] : args) {
                        if (!(arg instanceof Context)) {
                            call.append(' ').append(arg);
                        }
                    }
                    calls.add(call.toString());
                    return null;
                });
        Field listeners = AnalyticsManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<TrackerListener>) listeners.get(AnalyticsManager.getInstance())).add(tracker);

        Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        // init, then the first-launch and the launch event (both ids hidden, so empty)
        assertEquals(List.of("init", "event ", "event ", "onCreate"), calls.subList(0, 4));
    }
}
