/*
 * Runs a list of callbacks in list order on whichever thread executes it; PollTask posts it to the
 * scheduler's handler.
 */
package app.sync.task.poll.schedule;

import java.util.List;

/**
 * Invokes a batch of callbacks; posted to the scheduler's handler.
 */
public class TaskBatchRunner implements Runnable {
	public final List tasks;
	public TaskBatchRunner(SchedulerState state, List tasks) {
		this.tasks = tasks;
	}

	@Override
	public void run() {
		for (Object obj : tasks) {
			// The list is raw, so a non-Callback element throws ClassCastException and the
			// remaining callbacks are skipped.
			Callback c = (Callback) obj;
			c.invoke();
		}
	}
}
