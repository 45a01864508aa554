/*
 * Checks OneTrack start-up inside a Robolectric application. Constructing OneTrack registers
 * ActionReceiver and StateReceiver, possibly off the test thread, so a helper polls the registered
 * receivers. A broadcast matching ActionReceiver's filter goes through the main looper to
 * TaskDispatcher and ends with a pending message on the NetworkScheduler handler. The second test
 * waits on the log for the failure track() reports from its background build.
 */
package com.xiaomi.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.onetrack.database.ActionReceiver;
import com.xiaomi.onetrack.database.TaskDispatcher;
import com.xiaomi.onetrack.f.StateReceiver;
import com.xiaomi.onetrack.schedule.NetworkScheduler;
import com.xiaomi.onetrack.util.Logger2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OneTrackTest {

    /**
     * Polls up to 100 times at 20 ms, about 2 seconds, since registration may finish after the
     * constructor returns; failing names the receiver class.
     */
    private static ShadowApplication.Wrapper find(Application app, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                if (type.isInstance(w.broadcastReceiver)) {
                    return w;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("not registered: " + type.getSimpleName());
    }

    private static void drainTaskDispatcher() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // Used as a barrier: the test relies on tasks posted before this one having run once it
        // counts down.
        TaskDispatcher.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** Creating OneTrack registers its receivers (not exported), and their broadcast queues upload and ping. */
    @Test
    public void createRegistersReceiversAndTheirBroadcastSchedulesWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new OneTrack(app, new Configuration.Builder().setAppId("2882303761517").setChannel("mi").build());

        ShadowApplication.Wrapper action = find(app, ActionReceiver.class);
        ShadowApplication.Wrapper state = find(app, StateReceiver.class);
        // Masking with RECEIVER_NOT_EXPORTED checks that bit alone, whatever other flags the
        // receiver was registered with.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, action.flags & Context.RECEIVER_NOT_EXPORTED);
        assertEquals(Context.RECEIVER_NOT_EXPORTED, state.flags & Context.RECEIVER_NOT_EXPORTED);

        // The actions are hidden strings ("" in this build): a broadcast of that action reaches ActionReceiver,
        // whose task asks for an upload and a tracking-URL check; the check waits its interval on the scheduler.
        String hiddenAction = action.intentFilter.getAction(0);
        app.sendBroadcast(new Intent(hiddenAction));
        // Idling delivers the broadcast; draining the dispatcher then runs the receiver's task,
        // which leaves message 0 waiting on the scheduler's handler.
        shadowOf(Looper.getMainLooper()).idle();
        drainTaskDispatcher();
        assertTrue(NetworkScheduler.getHandler(NetworkScheduler.getInstance()).hasMessages(0));
    }

    /** track() builds the event off the caller's thread; the build stops at the package hash, whose digest name is hidden. */
    @Test
    public void trackStopsAtHiddenDigestName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OneTrack oneTrack = new OneTrack(app, new Configuration.Builder().setAppId("2882303761517").build());
        Logger2.debug = false;
        oneTrack.track("level_up", Collections.<String, Object>singletonMap("level", 3));
        // Polls the OneTrack log for about 2 seconds because track() returns before the event is
        // built.
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneTrack")) {
                if (item.msg.equals("track failed: level_up")) {
                    assertTrue(item.throwable.getMessage().contains("MessageDigest not available"));
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("track() did not run");
    }
}
