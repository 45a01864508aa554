/*
 * Runnable that removes the floating view from its parent with ViewHelper.detach and then marks
 * the manager as not showing, unless PatchProxy reports the call as handled first.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewHelper;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;

public class HideFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;

    public HideFloatViewTask(MiFloatManager floatManager) {
        this.floatManager = floatManager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewHelper.detach(MiFloatManager.mFloatView);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 99));
        // Cleared after the detach, so the showing flag turns false only once the view has been
        // removed.
        MiFloatManager.setShowing(this.floatManager, false);
    }
}
