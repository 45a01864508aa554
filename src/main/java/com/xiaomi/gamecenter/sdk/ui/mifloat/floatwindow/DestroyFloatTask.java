/*
 * Runnable that tears down the float manager singleton, first detaching it and then releasing it,
 * and logs anything thrown instead of letting it escape.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;

public class DestroyFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public DestroyFloatTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // When PatchProxy reports the call as supported, the patched path has handled it and the
        // rest of run() is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Acts on getInstance(), not the manager field. Because the catch takes Throwable,
            // errors and exceptions from either call are logged with their stack trace and never
            // leave run().
            MiFloatManager.getInstance().detach();
            MiFloatManager.getInstance().release();
        } catch (Throwable e) {
            Logger.e(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 49) + Logger.getStackTraceString(e));
        }
    }
}
