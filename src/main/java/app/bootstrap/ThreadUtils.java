package app.bootstrap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The background thread pool. app.config.task.Executor posts to it too.
// The nested DebugLog and MmkvStore are the app.config.loader classes under a second name.
public class ThreadUtils {
    public static ThreadUtils instance;
    public static ExecutorService pool;

    public static ThreadUtils getInstance() {
        if (instance == null) {
            instance = new ThreadUtils();
        }
        return instance;
    }

    public static synchronized ExecutorService getPool() {
        if (pool == null) {
            pool = Executors.newCachedThreadPool();
        }
        return pool;
    }

    public void execute(Runnable task) {
        getPool().execute(task);
    }

    public static class DebugLog extends app.config.loader.DebugLog {
    }

    public static class MmkvStore extends app.config.loader.MmkvStore {
    }
}
