package com.soltalia;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.jh.hhsl.mi.GameApplication;
import com.talmetec.hub.AnalyticsManager;
import com.talmetec.hub.AnalyticsManagerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The game screen's start starts the analytics hub: its trackers get the first-launch and launch events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class LaunchEventTest {
    @Test
    public void theStartSendsTheLaunchEventsToTheTrackers() throws Exception {
        ShadowLog.setLoggable("", Log.ASSERT);
        List<String> calls = new ArrayList<>();
        AnalyticsManagerTest.addRecordingTracker(AnalyticsManager.getInstance(), calls);

        Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        // init, then the first-launch and the launch event (both ids hidden, so empty)
        assertEquals(List.of("init", "event ", "event ", "onCreate"), calls.subList(0, 4));
    }
}
