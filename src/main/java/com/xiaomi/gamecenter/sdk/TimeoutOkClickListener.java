/*
 * On OK, dismisses the timeout dialog and then starts a new connection to the game-center service
 * with the application and app info held on MiCommplatform, passing the manager along.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

/**
 * Timeout dialog, OK: close it and connect to the game-center service again.
 */
public class TimeoutOkClickListener implements View.OnClickListener {

    public final AntiDialogManager manager;
    public final AlertDialog dialog;

    public TimeoutOkClickListener(AntiDialogManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // When either global is still null, no connection is tried and the click only closes the
        // dialog.
        if (MiCommplatform.sApplication != null && MiCommplatform.appInfo != null) {
            SDKConnection.getInstance().connect(MiCommplatform.sApplication, MiCommplatform.appInfo,
                    MiCommplatform.VERSION, manager);
        }
    }
}
