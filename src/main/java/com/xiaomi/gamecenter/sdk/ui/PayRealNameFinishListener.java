/*
 * Handles the end of a real-name check started from PayListActivity. Either way it closes that
 * activity with no transition animation and reports a payment failure with code -1001. Success and
 * failure differ only in the decoded message passed along, and closeProgress is left empty.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import guard.strings.runtime.codec.core.StringDecoder;

public class PayRealNameFinishListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    @Override
    public void closeProgress() {
    }

    public PayRealNameFinishListener(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }

    @Override
    public void onSuccess() {
        if (!PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 1081, new Class[0], Void.TYPE).isSupported) {
            // finish and overridePendingTransition(0, 0) run before the failure is reported, so
            // the screen closes without animation while the result still goes out through the
            // activity afterwards.
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
            PayListActivity.notifyPayFailure(this.activity, -1001, StringDecoder.client(new byte[0], 92));
        }
    }

    @Override
    public void onFailure() {
        if (!PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).isSupported) {
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
            PayListActivity.notifyPayFailure(this.activity, -1001, StringDecoder.client(new byte[0], 239));
        }
    }
}
