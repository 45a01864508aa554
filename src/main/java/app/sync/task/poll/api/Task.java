/*
 * Declares the control, priority, snapshot and cleanup operations a polled task must provide.
 */
package app.sync.task.poll.api;

/**
 * Common task API.
 */
public interface Task {
    void execute();

    void setEnabled(boolean s);

    void cancel();

    void reset();

    int getPriority();

    void getSnapshot();

    void release();
}
