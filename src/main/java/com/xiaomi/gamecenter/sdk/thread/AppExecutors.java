package com.xiaomi.gamecenter.sdk.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background threads: one pool for short jobs, one for service and network work.
 */
public class AppExecutors {

    private static final AppExecutors INSTANCE = new AppExecutors();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ExecutorService workExecutor = Executors.newFixedThreadPool(2);

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ExecutorService getWorkExecutor() {
        return workExecutor;
    }
}
