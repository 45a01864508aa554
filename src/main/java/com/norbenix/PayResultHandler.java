/*
 * Receives the final result code of a Xiaomi game center payment, logs it and turns it into a
 * status and error code on the PayResult, which PaymentSdkBridge.notifyResult delivers. Code 0
 * maps to error code 0 and also reports the order through the bridge; -18004 and -12 map to 2;
 * -102 opens a retry dialog when showRetry is set and maps to 1 otherwise; any other code maps to
 * 1.
 */
package com.norbenix;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import sdkcore.platform.pay.model.PayResult;
import sdkcore.platform.support.tools.helpers.Logger;
import sdkcore.common.util.text.codec.TextDecoder;
import sdkcore.common.util.text.codec.StringDecoder;

public class PayResultHandler implements OnPayProcessListener {
    /**
     * Fields are public and final so RetryListener can replay the same payment from them.
     */
    public final PaymentSdkBridge bridge;
    public final PayResult listener;
    public final boolean showRetry;
    public final Activity activity;
    public final MiBuyInfo buyInfo;

    public PayResultHandler(PaymentSdkBridge bridge, PayResult listener, boolean showRetry, Activity activity, MiBuyInfo buyInfo) {
        this.bridge = bridge;
        this.listener = listener;
        this.showRetry = showRetry;
        this.activity = activity;
        this.buyInfo = buyInfo;
    }

    @Override
    public void finishPayProcess(int code) {
        Logger.log(
                StringDecoder.decode(new byte[]{}, 247), 
                TextDecoder.decode(new byte[]{}, 44) + code
        );
        switch (code) {
            case -18004:
            case -102:
            case -12:
                if (code == -102) {
                    if (showRetry) {
                        // Nothing is reported on this path; RetryListener sets the result once the
                        // dialog answers.
                        PaymentSdkBridge.showRetryDialog(bridge, activity, new RetryListener(this));
                    } else {
                        listener.setStatus(StringDecoder.decode(new byte[]{}, 192));
                        listener.setErrorCode(1);
                        bridge.notifyResult(listener);
                    }
                } else {
                    listener.setStatus(TextDecoder.decode(new byte[]{}, 228));
                    listener.setErrorCode(2);
                    bridge.notifyResult(listener);
                }
                break;
            case 0:
                listener.setStatus(TextDecoder.decode(new byte[]{}, 213));
                listener.setErrorCode(0);
                bridge.notifyResult(listener);
                // The order is reported only after the listener has been notified.
                PaymentSdkBridge.reportOrderFor(bridge, listener.getOrderId(), StringDecoder.decode(new byte[]{}, 181),true);
                break;
            default:
                listener.setStatus(StringDecoder.decode(new byte[]{}, 192));
                listener.setErrorCode(1);
                bridge.notifyResult(listener);
                break;
        }
    }
}
