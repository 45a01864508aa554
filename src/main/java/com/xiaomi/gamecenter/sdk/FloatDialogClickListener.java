/*
 * Handles a click on a dialog owned by a ConfirmDialogTask. Unless PatchProxy supplies a supported
 * result, it asks FloatUtils to launch with the owner's activity and a decoded constant, and then
 * dismisses the dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.DialogInterface;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatUtils;

import protect.strings.encrypted.runtime.decoder.AltStringDecoder;

public class FloatDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ConfirmDialogTask owner;

    public FloatDialogClickListener(ConfirmDialogTask confirmDialogTask) {
        this.owner = confirmDialogTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 217, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The button index is not checked, so every button takes this path, and the dialog is
        // dismissed only after the launch call returns.
        FloatUtils.launch(this.owner.activity, AltStringDecoder.client(new byte[0], 136), "");
        dialogInterface.dismiss();
    }
}
