/*
 * Builds a centered dialog that neither Back nor outside taps can dismiss, from a layout looked up
 * by name, and wires its two buttons to FirstButtonClickListener and SecondButtonClickListener,
 * each given this task. Layout and button ids are resolved at run time through ResourceUtils, so
 * the activity's package must hold those resources. As it creates and shows a dialog, run must
 * execute on the activity's UI thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import app.core.AppInitializer.Encoded.Payload.StringDecoder2;

public class TwoButtonDialogTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform commplatform;

    public final Activity activity;

    public TwoButtonDialogTask(MiCommplatform commplatform, Activity activity) {
        this.commplatform = commplatform;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Touch is switched off before the dialog is built; the button listeners receive this
        // task.
        MiCommplatform.getInstance().setTouch(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        View layout = LayoutInflater.from(this.activity).inflate(
                ResourceUtils.getLayoutId(this.activity, StringDecoder2.decode(new byte[]{}, 195)), null);
        Button firstButton = (Button) layout.findViewById(
                ResourceUtils.getId(this.activity, StringDecoder2.decode(new byte[]{}, 142)));
        Button secondButton = (Button) layout.findViewById(
                ResourceUtils.getId(this.activity, StringDecoder2.decode(new byte[]{}, 13)));
        AlertDialog m_dialog = builder.create();
        // show() must precede setContentView on the window: an AlertDialog installs its own layout
        // on first show, which would replace content set earlier.
        m_dialog.show();
        m_dialog.getWindow().setContentView(layout);
        m_dialog.getWindow().setGravity(Gravity.CENTER);
        // With both set, Back and outside taps leave the dialog open; closing is up to the button
        // listeners.
        m_dialog.setCancelable(false);
        m_dialog.setCanceledOnTouchOutside(false);
        secondButton.setOnClickListener(new SecondButtonClickListener(this));
        firstButton.setOnClickListener(new FirstButtonClickListener(this));
    }
}
