package com.xiaomi.gamecenter.sdk;

/**
 * Hears the end of a real-name check.
 */
public interface OnRealNameVerifyProcessListener {
    void onSuccess();

    void onFailure();

    void closeProgress();
}
