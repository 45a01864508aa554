/*
 * Runs report tasks one after another, in the order queued, on one background thread.
 */
package app.ads.display.core.report;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskQueue {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
