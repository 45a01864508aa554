/*
 * Builds and shows an alert with the notice's title and content. An OK button is added only when
 * the button type is 0, 1 or 2, and tapping it passes the config to the listener.
 */
package com.xiaomi.gamecenter.sdk.ui.notice.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener;

/**
 * Shows one ordinary notice; its button (when it has one) is reported to the listener.
 */
public class NoticeDialog {

    public static AlertDialog show(Activity activity, final NoticeConfig config, final NoticeDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(config.getTitle())
                .setMessage(config.getContent());
        // getButtonType returns -1 for a type of 3 or more and for a negative type, so those
        // notices get no button; a type of 1 adds OK.
        if (DialogUtils.getButtonType(config) >= 0) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A null listener is allowed; the tap then only closes the dialog.
                    if (listener != null) {
                        listener.onButtonClick(config);
                    }
                }
            });
        }
        // show displays the dialog and returns it, so the caller can dismiss it later.
        return builder.show();
    }
}
