/*
 * Click handler for the first button of the dialog that TwoButtonDialogTask shows. It hides the
 * dialog's whole view tree and starts a new login on that task's activity.
 */
package com.xiaomi.gamecenter.sdk;

import android.view.View;

/**
 * Account-changed dialog, first button: log in again.
 */
public class FirstButtonClickListener implements View.OnClickListener {

    public final TwoButtonDialogTask task;

    public FirstButtonClickListener(TwoButtonDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        v.getRootView().setVisibility(View.GONE);
        // Reuses the listener saved by the last miLogin call, so the game's callback also hears
        // this new login.
        MiCommplatform.getInstance().miLogin(task.activity, MiCommplatform.sOnLoginProcessListener);
    }
}
