/*
 * Closes out a pay request when real-name checking ends. Each outcome removes the activity's call
 * id from CallModel, hands a decoded result string to the PayCallback with the stored request
 * code, then finishes PayListActivity without a transition animation. Success and failure differ
 * only in the string passed to onResult.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import guard.strings.runtime.codec.core.StringDecoder;
import guard.strings.runtime.codec.core.StringDecoder2;

public class PayRealNameResultListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;
    public final PayCallback payCallback;
    /**
     * Passed back unchanged as the first argument of PayCallback.onResult.
     */
    public final int requestCode;

    @Override
    public void closeProgress() {
    }

    public PayRealNameResultListener(PayListActivity payListActivity, PayCallback payCallback, int requestCode) {
        this.activity = payListActivity;
        this.payCallback = payCallback;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess() {
        if (!PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 1075, new Class[0], Void.TYPE).isSupported) {
            // The call id is dropped first, so the CallModel entry is gone even when no callback
            // was supplied.
            CallModel.remove(PayListActivity.getCallId(this.activity));
            if (this.payCallback != null) {
                this.payCallback.onResult(this.requestCode, StringDecoder.client(new byte[0], 77));
            }
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onFailure() {
        if (!PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 1076, new Class[0], Void.TYPE).isSupported) {
            CallModel.remove(PayListActivity.getCallId(this.activity));
            // A null payCallback is skipped, and the activity is still finished.
            if (this.payCallback != null) {
                this.payCallback.onResult(this.requestCode, StringDecoder2.client(new byte[0], 171));
            }
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
        }
    }
}
