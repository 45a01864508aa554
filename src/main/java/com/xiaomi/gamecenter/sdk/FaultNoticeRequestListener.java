/*
 * Receives the callbacks of the general notice request that FaultNoticeTask starts when no fault
 * notice is shown, and only writes debug log lines: one when the request starts and one, with the
 * failure message appended, when it fails.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.RequestListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.core.AppInitializer.Encoded.Payload.StringDecoder;
import app.core.AppInitializer.Encoded.Payload.StringDecoder2;

public class FaultNoticeRequestListener extends RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaultNoticeTask task;

    public FaultNoticeRequestListener(FaultNoticeTask task) {
        this.task = task;
    }

    @Override
    public void onRequestStart() {
        // If the proxy call reports the call as supported, the method returns before logging;
        // every method in these files opens with this guard, each passing its own number.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 212, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 140));
    }

    @Override
    public void onRequestFailed(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 213, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 103) + message);
    }

}
