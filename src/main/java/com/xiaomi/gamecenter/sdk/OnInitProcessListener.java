package com.xiaomi.gamecenter.sdk;

import java.util.List;

/**
 * Hears the end of the SDK's init.
 */
public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginMethods, int code);

    void onMiSplashEnd();
}
