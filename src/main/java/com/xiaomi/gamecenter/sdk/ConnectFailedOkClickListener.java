package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * Connect-failed dialog, OK: close it and leave the game, which can't run without the service.
 */
public class ConnectFailedOkClickListener implements View.OnClickListener {

    public final AntiDialogManager manager;
    public final Activity activity;
    public final AlertDialog dialog;

    public ConnectFailedOkClickListener(AntiDialogManager manager, Activity activity, AlertDialog dialog) {
        this.manager = manager;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
