/*
 * Runnable that shows a long toast with a decoded message, using the float manager's context.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class ShowToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public ShowToastTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The text comes from a decoded string, and LENGTH_LONG keeps the toast on screen for the
        // platform's longer duration.
        Toast.makeText(MiFloatManager.getContext(this.manager), StringDecoder2.decode(new byte[]{}, 215), Toast.LENGTH_LONG).show();
    }
}
