package com.xiaomi.onetrack.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs OneTrack's background work (config fetches, cache uploads, start-up) off the caller's thread.
 */
public class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
