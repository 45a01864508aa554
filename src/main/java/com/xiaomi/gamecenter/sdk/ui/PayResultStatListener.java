/*
 * Receives the final result of a payment, records one OneTrack count event for it, and forwards
 * the outcome to PayListActivity. Success counts under 3080 and passes the order id to
 * notifyPaySuccess. Errors count under 3082 when the code is 185 and under 3081 otherwise, then
 * pass the original code and message to notifyPayFailure.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

import guard.strings.runtime.codec.core.StringDecoder;

public class PayResultStatListener implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayResultStatListener(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }

    @Override
    public void onSuccess(String orderId) {
        if (!PatchProxy.proxy(new Object[]{orderId}, (Object) this, changeQuickRedirect, false, 1074, new Class[]{String.class}, Void.TYPE).isSupported) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3080).eventType(StringDecoder.client(new byte[0], 51)).build());
            PayListActivity.notifyPaySuccess(this.activity, orderId);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // When the proxy result reports isSupported, the method returns before any event is
        // tracked or the activity is notified.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, (Object) this, changeQuickRedirect, false, 1073, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (code == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3082).eventType(StringDecoder.client(new byte[0], 177)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3081).eventType(StringDecoder.client(new byte[0], 141)).build());
        }
        // Failure is reported after the event is tracked, for every code including 185.
        PayListActivity.notifyPayFailure(this.activity, code, msg);
    }
}
