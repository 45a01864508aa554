/*
 * Dismisses the timeout dialog it was built with when cancel is clicked; unlike the OK listener,
 * it does not try to connect again.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

/**
 * Timeout dialog, cancel: close it.
 */
public class TimeoutCancelClickListener implements View.OnClickListener {

    public final AntiDialogManager manager;
    public final AlertDialog dialog;

    public TimeoutCancelClickListener(AntiDialogManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
