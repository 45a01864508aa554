/*
 * Timer task that, on each tick, takes a list of the shared callback queue under the lock and
 * posts it to the handler as a TaskBatchRunner. When that list is empty, it cancels and clears the
 * timer in the same locked step, so polling stops once no callbacks remain.
 */
package app.sync.task.poll.schedule;

import java.util.List;
import java.util.TimerTask;

/**
 * Timer action that posts the queued callbacks to the handler and
 * cancels the timer once the queue is empty.
 */
public class PollTask extends TimerTask {
 public SchedulerState state;
 public PollTask(SchedulerState state) {
     this.state = state;
 }

    @Override
    public void run() {
        List<Callback> list;
        synchronized (state.lock) {
            list = state.queue.toList();
            if (state.timer != null) {
                if (list.isEmpty()) {
                    state.timer.cancel();
                    state.timer = null;
                }
            }
        }
        // Posting happens after the lock is released, so callbacks run later on the handler's
        // thread and never while the lock is held.
        if (!list.isEmpty()) {
            state.handler.post(new TaskBatchRunner(state, list));
        }
    }
}
