package com.xiaomi.onetrack.database;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.f.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Upload scheduling. A normal request waits the priority's interval (60 s by default), an immediate one
 * replaces it, and while a retry is pending no new request is queued. The upload gate stays closed here (the key
 * exchange stops on hidden algorithm names), so each message is dropped when it comes due.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrySchedulerTest {

    @Test
    public void schedulingRules() {
        AppContext.init(RuntimeEnvironment.getApplication(), new Configuration.Builder().setAppId("app1").build());
        RetryScheduler scheduler = new RetryScheduler(Looper.getMainLooper());

        scheduler.scheduleMessage(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(scheduler.hasMessages(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(scheduler.hasMessages(2));

        scheduler.sendEmptyMessageDelayed(1000, 10000);
        scheduler.scheduleMessage(1, true);
        assertFalse(scheduler.hasMessages(1));
        scheduler.removeMessages(1000);

        scheduler.scheduleMessage(0, false);
        scheduler.scheduleMessage(0, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scheduler.hasMessages(0));
    }
}
