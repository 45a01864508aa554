/*
 * Carries a real-name answer back to a thread blocked on the shared latch: the answer goes into
 * the first slot of the shared array, and then the latch is counted down.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

/**
 * Hands the real-name answer to the waiting AntiStateVerifyListener.
 */
public class VerifyCallback implements VerifyID.Callback {

    public final AntiStateVerifyListener listener;
    public final boolean[] result;
    public final CountDownLatch latch;

    public VerifyCallback(AntiStateVerifyListener listener, boolean[] result, CountDownLatch latch) {
        this.listener = listener;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void onResult(boolean verified) {
        // The write comes before countDown, so a thread returning from the latch's await is
        // guaranteed to see the stored value.
        result[0] = verified;
        latch.countDown();
    }
}
