package com.xiaomi.gamecenter.sdk;

/**
 * Hears the answer of a reward query.
 */
public interface RewardListener {
    void onSuccess(String value, String extra, boolean flag);

    void onError(int code);
}
