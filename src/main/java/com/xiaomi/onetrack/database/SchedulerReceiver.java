package com.xiaomi.onetrack.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by the {@link RetryScheduler} on its own thread; on its broadcast the uploads are started.
 */
public class SchedulerReceiver extends BroadcastReceiver {
    public final RetryScheduler retryScheduler;

    public SchedulerReceiver(RetryScheduler retryScheduler) {
        this.retryScheduler = retryScheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new StartupTask(this).run();
    }
}
