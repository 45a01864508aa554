package com.xiaomi.onetrack.database;

import com.xiaomi.onetrack.crypto.ConfigManager;

/**
 * Loads (or fetches) the upload key off the scheduler's thread, so the upload gate finds it ready.
 */
public class BackgroundStartTask implements Runnable {
    public final RetryScheduler retryScheduler;

    public BackgroundStartTask(RetryScheduler retryScheduler) {
        this.retryScheduler = retryScheduler;
    }

    @Override
    public void run() {
        ConfigManager.getInstance().getServerAddresses();
    }
}
