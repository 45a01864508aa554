package com.xiaomi.onetrack.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On a connectivity change, asks the scheduler to check the network (message 10), which then starts the pings.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    public final NetworkScheduler scheduler;

    public ConnectivityReceiver(NetworkScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkScheduler.getHandler(this.scheduler).sendEmptyMessage(10);
    }
}
