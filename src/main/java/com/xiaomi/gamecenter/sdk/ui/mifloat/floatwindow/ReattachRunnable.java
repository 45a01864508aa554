/*
 * Detaches the manager's float view from the root layout and adds it back, sized from the
 * manager's floatParams. It then restores the view's saved state and reschedules message 1008 on
 * the manager's handler to run 500 ms later.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class ReattachRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public ReattachRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], void.class).isSupported) {
            return;
        }
        // The view is removed first so that the following addView receives a view with no parent.
        MiFloatManager.getRootLayout(manager).removeView(MiFloatManager.getFloatView(manager));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(manager.floatParams.width, manager.floatParams.height);
        // If the view still has a parent after removal, an error is logged but addView is still
        // attempted.
        if (MiFloatManager.getFloatView(manager).getParent() != null) {
            Logger.e(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 173));
        }
        MiFloatManager.getRootLayout(manager).addView(MiFloatManager.getFloatView(manager), layoutParams);
        MiFloatManager.getFloatView(manager).restoreState(MiFloatManager.getSavedState(manager));
        // Removing before sending keeps at most one 1008 message pending, so repeated runs restart
        // the 500 ms delay instead of stacking messages.
        MiFloatManager.getHandler(manager).removeMessages(1008);
        MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1008, 500);
    }
}
