/*
 * Turns the two buttons of a PayLimitNoticeDialog into PayListActivity actions. Cancelling reports
 * a payment failure with code 3106. Confirming resumes the payment only when the stored
 * expectedType equals one fixed decoded string. Both actions reach the activity through the
 * handler's activity field, so that handler must hold a live activity when a button is pressed.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

import guard.strings.runtime.codec.core.StringDecoder;
import guard.strings.runtime.codec.core.StringDecoder2;

public class PayLimitNoticeListener implements PayLimitNoticeDialog.NoticeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String expectedType;
    public final PayListActivity.LimitNoticeHandler listener;

    public PayLimitNoticeListener(PayListActivity.LimitNoticeHandler listener, String expectedType) {
        this.listener = listener;
        this.expectedType = expectedType;
    }

    @Override
    public void onCancel() {
        if (!PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).isSupported) {
            PayListActivity.notifyPayFailure(this.listener.activity, 3106, StringDecoder2.client(new byte[0], 149));
        }
    }

    @Override
    public void onConfirm() {
        // equals is called on the decoded constant, so a null expectedType just fails the check
        // and nothing happens.
        if (!PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 1088, new Class[0], Void.TYPE).isSupported && StringDecoder.client(new byte[0], 38).equals(this.expectedType)) {
            PayListActivity.resumePayment(this.listener.activity);
        }
    }
}
