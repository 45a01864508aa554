package com.xiaomi.gamecenter.sdk;

/**
 * Hears the end of a payment: 0 paid, -18004 cancelled, -18003/-18005 failed, -102 not signed in.
 */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
