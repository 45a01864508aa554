/*
 * Runnable that reacts to a received broadcast Intent: when its action equals either of two
 * expected actions, it logs, asks ReportUploader to schedule an upload and asks NetworkScheduler
 * to run a check.
 */
package com.xiaomi.onetrack.database;

import android.content.Intent;

import com.xiaomi.onetrack.schedule.NetworkScheduler;
import com.xiaomi.onetrack.util.Logger2;

import obfuscation.runtime.strings.crypto.decoder.StringDecoder;

public class ActionIntentTask implements Runnable {
    public final ActionReceiver receiver;
    public final Intent intent;

    public ActionIntentTask(ActionReceiver actionReceiver, Intent intent) {
        this.receiver = actionReceiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = this.intent.getAction();
        if (action.equals(StringDecoder.decode(new byte[]{}, 109)) || action.equals(StringDecoder.decode(new byte[]{}, 79))) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 137));
            // Passes priority 0 when the action equals the third decoded constant and 2 otherwise;
            // the false flag is passed on unchanged.
            ReportUploader.getInstance().scheduleUpload(action.equals(StringDecoder.decode(new byte[]{}, 213)) ? 0 : 2, false);
            NetworkScheduler.getInstance().requestCheck();
        }
    }
}
