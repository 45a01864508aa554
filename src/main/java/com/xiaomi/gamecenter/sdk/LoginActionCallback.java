/*
 * Passes the login page's result to a thread that waits on a shared byte-array lock. It copies the
 * code and extras into the shared DataAction and sets lock[0] to 1 as a done flag.
 */
package com.xiaomi.gamecenter.sdk;

import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;

/**
 * Takes the login page's answer into the waiting LoginResultRunnable and wakes it.
 */
public class LoginActionCallback implements ActionTransfor.Callback {

    public final LoginResultRunnable runnable;
    public final ActionTransfor.DataAction dataAction;
    public final byte[] lock;

    public LoginActionCallback(LoginResultRunnable runnable, ActionTransfor.DataAction dataAction, byte[] lock) {
        this.runnable = runnable;
        this.dataAction = dataAction;
        this.lock = lock;
    }

    @Override
    public void onActionResult(int resultCode, Bundle bundle) {
        // Writing under the lock before notifyAll makes the values visible to the waiter. The flag
        // lets a waiter that checks only after this call still see the result instead of sleeping.
        synchronized (lock) {
            dataAction.resultCode = resultCode;
            // A null bundle leaves the extras already in the DataAction untouched.
            if (bundle != null) {
                dataAction.bundle.putAll(bundle);
            }
            lock[0] = 1;
            lock.notifyAll();
        }
    }
}
