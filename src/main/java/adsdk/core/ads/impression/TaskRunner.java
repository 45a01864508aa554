/*
 * Runs a task on a background thread; get() waits for its value or rethrows its error.
 */
package adsdk.core.ads.impression;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import kotlin.jvm.functions.Function0;

public final class TaskRunner<T> {
    public static final Companion Companion = new Companion();

    public final FutureTask<T> future;

    public TaskRunner(FutureTask<T> future) {
        this.future = future;
    }

    /**
     * Blocks until the task finishes; an error thrown by the task is unwrapped from
     * ExecutionException and rethrown as itself, while interruption or cancellation surfaces as
     * the usual future exceptions.
     */
    public T get() throws Throwable {
        try {
            return future.get();
        } catch (ExecutionException e) {
            throw e.getCause();
        }
    }

    public static final class Companion {
        public <T> TaskRunner<T> execute(Function0<T> task) {
            // Each call starts its own daemon thread at once, so a pending task does not keep the
            // JVM alive at exit.
            FutureTask<T> future = new FutureTask<>(task::invoke);
            Thread thread = new Thread(future, "adsdk-task");
            thread.setDaemon(true);
            thread.start();
            return new TaskRunner<>(future);
        }
    }
}
