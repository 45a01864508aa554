/*
 * Handles the retry dialog for code -102: onSuccess restarts the same payment from the handler's
 * fields with a false flag, ignoring orderID; onFailure reports error code 1, ignoring errCode and
 * errMsg.
 */
package com.norbenix;

import sdkcore.common.util.text.codec.StringDecoder;

public class RetryListener implements PaymentSdkBridge.ResultCallback {
    public final PayResultHandler handler;

    public RetryListener(PayResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String orderID) {
        PaymentSdkBridge.startPay(handler.bridge, handler.activity, handler.listener, handler.buyInfo, false);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        handler.listener.setStatus(StringDecoder.decode(new byte[]{}, 146));
        handler.listener.setErrorCode(1);
        handler.bridge.notifyResult(handler.listener);
    }
}
