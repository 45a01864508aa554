/*
 * Answers an anti-state verification request synchronously by turning the callback-based
 * VerifyID.verify into a blocking call.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;

/**
 * 监听AntiState变化的回调
 */
public class AntiStateVerifyListener implements AppAntiStateChangeListener.Verifier {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commPlatform;

    public AntiStateVerifyListener(MiCommplatform commPlatform) {
        this.commPlatform = commPlatform;
    }

    @Override
    public boolean verify() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 194, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // A one-element array and a latch let VerifyCallback write the outcome and release the
        // waiting thread. If the callback never writes, the result stays false.
        final boolean[] result = {false};
        final CountDownLatch latch = new CountDownLatch(1);
        VerifyID.verify(MiCommplatform.getApplicationContext(), StringDecoder.decode(new byte[]{}, 196), 404, new VerifyCallback(this, result, latch));
        try {
            // await has no timeout, so verify returns only after the latch is counted down or the
            // thread is interrupted. After an interrupt the current result[0] is returned, which
            // may still be false.
            latch.await();
        } catch (InterruptedException ignored) {
        }
        return result[0];
    }

}
