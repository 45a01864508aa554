/*
 * Gates payment on real-name verification. A successful check starts payment in PayListActivity,
 * while a failed one reports failure code -1001 with a decoded message and leaves the activity
 * open. closeProgress does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import guard.strings.runtime.codec.core.StringDecoder;

public class PayRealNameVerifyListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    @Override
    public void closeProgress() {
    }

    public PayRealNameVerifyListener(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }

    @Override
    public void onSuccess() {
        if (!PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 1070, new Class[0], Void.TYPE).isSupported) {
            // Unlike the other real-name listeners, success here continues the purchase instead of
            // finishing the activity.
            PayListActivity.startPayment(this.activity);
        }
    }

    @Override
    public void onFailure() {
        if (!PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 1069, new Class[0], Void.TYPE).isSupported) {
            PayListActivity.notifyPayFailure(this.activity, -1001, StringDecoder.client(new byte[0], 156));
        }
    }
}
