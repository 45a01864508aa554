/*
 * Handles the broadcasts ReceiverManager registers: when the action equals either of two accepted
 * values, it is replaced with one of two fixed labels and logged, and any other action is ignored.
 */
package com.xiaomi.onetrack.f;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.Logger2;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public final class StateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // equals is called on the action directly, so an intent without an action would throw
        // here.
        if (action.equals(StringDecoder2.decode(new byte[]{}, 46)) || action.equals(StringDecoder.decode(new byte[]{}, 245))) {
            // The label is picked by comparing against a third value; any accepted action that
            // does not match it gets the other label.
            if (action.equals(StringDecoder.decode(new byte[]{}, 162))) {
                action = StringDecoder2.decode(new byte[]{}, 242);
            } else {
                action = StringDecoder.decode(new byte[]{}, 51);
            }
            Logger2.log(StringDecoder.decode(new byte[]{}, 4), action);
        }
    }
}
