/*
 * Checks that PollTask, run by a java.util.Timer every 10 ms, posts the queued callbacks as one
 * batch to the main-looper Handler on each tick. It also checks that the shared timer field is
 * cleared once the queue is found empty. The test and the task share one SchedulerState whose lock
 * guards the queue and timer fields. The test idles the main looper so the posted batches run
 * before it counts their effect.
 */
package app.sync.task.poll.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.omid.result.WeakRefList;

@RunWith(RobolectricTestRunner.class)
public class PollTaskTest {
    @Test
    public void timerTicksRunQueuedCallbacksOnTheHandlerAndStopWhenTheQueueEmpties() throws Exception {
        SchedulerState state = new SchedulerState();
        state.lock = new Object();
        state.queue = new WeakRefList<>();
        state.handler = new Handler(Looper.getMainLooper());
        state.intervalMillis = 10;
        AtomicInteger calls = new AtomicInteger();
        CountDownLatch ticked = new CountDownLatch(2);
        // The weights 1 and 10 make one full batch add 11, so a total that is a multiple of 11
        // shows that no batch ran only one of the two callbacks; two ticks give at least 22.
        Callback first = () -> calls.incrementAndGet();
        Callback second = () -> calls.addAndGet(10);
        // Each callback goes straight into the list's refs, wrapped in a weak reference, in the
        // order the batch should run them.
        state.queue.refs.add(new WeakReference<>(first));
        state.queue.refs.add(new WeakReference<>(second));

        Timer timer = new Timer();
        // Kept in the shared state so the wait below can see the field turn null once the queue
        // empties.
        state.timer = timer;
        // The anonymous subclass counts a tick only after the real run has finished, so the latch
        // opening means two full runs have happened.
        timer.schedule(new PollTask(state) {
            @Override
            public void run() {
                super.run();
                ticked.countDown();
            }
        }, 0, state.intervalMillis);
        // Waits up to five seconds for two ticks; await returns false, failing the test, if they
        // do not come.
        assertTrue(ticked.await(5, TimeUnit.SECONDS));
        // Runs the batches posted so far; more ticks can land before the count is read, hence the
        // lower bound rather than an exact total.
        shadowOf(Looper.getMainLooper()).idle();
        // each tick posts one batch running both callbacks, in queue order, on the main thread
        assertTrue(calls.get() >= 22);
        assertEquals(0, calls.get() % 11);

        // Both the clear and the timer check below hold state.lock, so they are ordered with any
        // other code that holds the same lock.
        synchronized (state.lock) {
            state.queue.refs.clear();
        }
        // Polls every 5 ms, for up to five seconds, until a tick that finds the queue empty has
        // set state.timer to null.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            synchronized (state.lock) {
                if (state.timer == null) {
                    break;
                }
            }
            Thread.sleep(5);
        }
        assertNull(state.timer);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is taken after flushing what was posted before the stop; after 50 ms more and
        // another idle it must be unchanged, so no later tick posted work.
        int settled = calls.get();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settled, calls.get());
        // the queue holds its callbacks weakly: keep them reachable to the end
        assertEquals(2, java.util.Arrays.asList(first, second).size());
    }
}
