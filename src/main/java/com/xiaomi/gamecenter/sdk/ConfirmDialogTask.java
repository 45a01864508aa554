/*
 * Shows a single-button alert on the held activity. The button's listener is built with this task,
 * so it can reach both the platform and the activity stored in the final fields. Android expects
 * dialogs to be created and shown on a thread with a Looper, usually the activity's UI thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

// 弹出带确认按钮的提示对话框
public class ConfirmDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;
    public final Activity activity;

    public ConfirmDialogTask(MiCommplatform platform, Activity activity) {
        this.platform = platform;
        this.activity = activity;
    }

    @Override
    public void run() {
        // If PatchProxy returns a supported result, no dialog is shown at all.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 216, new Class[0], Void.TYPE);
        if (proxy.isSupported)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(StringDecoder.decode(new byte[]{}, 119));
        builder.setMessage(StringDecoder.decode(new byte[]{}, 0));
        // Only a positive button is set. The builder's defaults decide whether a back press can
        // dismiss the dialog.
        builder.setPositiveButton(StringDecoder2.decode(new byte[]{}, 227), new FloatDialogClickListener(this));
        builder.create().show();
    }
}
