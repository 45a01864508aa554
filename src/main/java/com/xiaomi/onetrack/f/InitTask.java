/*
 * When run, calls the static ReceiverManager.register with the stored context, so registration
 * happens on whichever thread runs this task.
 */
package com.xiaomi.onetrack.f;

import android.content.Context;

public class InitTask implements Runnable {
    public final ReceiverManager manager;
    public final Context context;

    public InitTask(ReceiverManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverManager.register(this.context);
    }
}
