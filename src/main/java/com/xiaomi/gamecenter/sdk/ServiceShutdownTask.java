/*
 * Shuts down the SDKConnection singleton while holding MiCommplatform.serviceLock, logging before
 * and after the shutdown.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * 服务关闭任务
 */
public class ServiceShutdownTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform commPlatform;

    public ServiceShutdownTask(MiCommplatform commPlatform) {
        this.commPlatform = commPlatform;
    }

    @Override
    public void run() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Holding serviceLock keeps this shutdown from overlapping any other block synchronized on
        // the same lock. If shutdown throws, the second log is skipped and the lock is still
        // released when the block exits.
        synchronized (MiCommplatform.serviceLock) {
            Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 74));
            SDKConnection.getInstance().shutdown();
            Logger.e(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 120));
        }
    }

}
