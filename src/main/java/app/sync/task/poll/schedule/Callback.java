/*
 * Single-method action that PollTask gathers and TaskBatchRunner invokes on the handler.
 */
package app.sync.task.poll.schedule;

/**
 * Deferrable handler function.
 */
public interface Callback {
	void invoke();
}
