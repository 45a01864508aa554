package app.sdk.core.config.task;

import app.config.task.Executor;

// Background work under a second name: the app's Executor runs it.
public class TaskRunner {
    public static TaskRunner instance;

    public static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        Executor.getInstance().post(runnable);
    }
}
