package com.xiaomi.gamecenter.sdk.pay;

/**
 * Hears a payment's result. onResult is the answer to a request by code (the real-name step of a
 * payment); payment callbacks that don't take it leave the default.
 */
public interface PayCallback {
    void onPayError(int errorCode, String errorMsg);

    void onPaySuccess(String channelTradeNo);

    default void onResult(int requestCode, String result) {
    }
}
