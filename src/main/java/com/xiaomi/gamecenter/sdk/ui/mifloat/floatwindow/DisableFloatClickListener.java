/*
 * Click handler for the disable choice of a dialog. It stores false under a boolean key in a
 * private preferences file, stops the float manager's sensor listener, closes the dialog and then
 * notifies the optional dismiss callback.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class DisableFloatClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.DismissCallback callback;

    public DisableFloatClickListener(MiFloatManager manager, Dialog dialog, MiFloatManager.DismissCallback callback) {
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1251, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The preferences file and key names come from decoded strings, so the exact entry written
        // is fixed by the decoder, not by this class.
        SharedPreferences shp = MiFloatManager.getContext(this.manager)
                .getSharedPreferences(StringDecoder2.decode(new byte[]{}, 103), Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = shp.edit();
        localEditor.putBoolean(StringDecoder2.decode(new byte[]{}, 175), false);
        // apply() writes to disk in the background, so onClick does not block on the preference
        // write.
        localEditor.apply();
        // The manager's sensor manager is assumed non-null here. A null one would throw before the
        // dialog is dismissed or the callback runs.
        MiFloatManager.getSensorManager(this.manager).unregisterListener(MiFloatManager.getSensorListener(this.manager));
        this.dialog.dismiss();
        // The callback is optional; passing null just skips the notification after the dialog
        // closes.
        if (this.callback != null) {
            this.callback.onDismiss();
        }
    }
}
