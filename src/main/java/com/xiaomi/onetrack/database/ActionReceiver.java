/*
 * Broadcast receiver that returns at once, handing each received intent to an ActionIntentTask on
 * the TaskDispatcher thread.
 */
package com.xiaomi.onetrack.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TaskDispatcher.post(new ActionIntentTask(this, intent));
    }
}
