// Stand-in for Xiaomi's MiMo mediation SDK: init result callback.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
