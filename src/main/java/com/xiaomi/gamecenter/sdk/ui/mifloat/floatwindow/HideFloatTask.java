/*
 * Runnable that closes the float's overlay: it removes the mask and close views from their parents
 * and marks the manager as not showing. When built with closeView true it also removes the float
 * views, and it refreshes the float's status if the float is still shown.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewHelper;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class HideFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final boolean closeView;

    public HideFloatTask(MiFloatManager manager, boolean closeView) {
        this.manager = manager;
        this.closeView = closeView;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Removing from parent comes before the mask reference is cleared, so the view that
            // was attached is the one detached.
            ViewHelper.removeFromParent(MiFloatManager.getMaskView(this.manager));
            ViewHelper.removeFromParent(MiFloatManager.getCloseView(this.manager));
            MiFloatManager.setMaskView(this.manager, null);
            // The showing flag is cleared before the status refresh below, so refreshStatus runs
            // with the overlay already marked closed.
            MiFloatManager.setShowing(this.manager, false);
            if (this.closeView) {
                MiFloatManager.removeFloatViews(this.manager);
            }
            if (MiFloatManager.isFloatShown(this.manager)) {
                MiFloatManager.mFloatView.refreshStatus();
            }
        } catch (Exception e) {
            Logger.e(MiFloatManager.getTag(),
                    StringDecoder2.decode(new byte[]{}, 240) + Logger.getStackTraceString(e));
        }
    }
}
