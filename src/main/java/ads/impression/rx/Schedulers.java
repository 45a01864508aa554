/*
 * Where SafeCompletable runs its work: trampoline runs a task at once on the calling thread, io on
 * a shared pool of background threads.
 */
package ads.impression.rx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Schedulers {
    public interface Scheduler {
        void schedule(Runnable task);
    }

    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "rx-io");
        thread.setDaemon(true);
        return thread;
    });
    private static final Scheduler TRAMPOLINE = Runnable::run;
    private static final Scheduler IO = IO_POOL::execute;

    public static Scheduler trampoline() {
        return TRAMPOLINE;
    }

    public static Scheduler io() {
        return IO;
    }
}
