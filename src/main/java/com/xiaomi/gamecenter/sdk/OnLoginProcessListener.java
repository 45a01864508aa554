package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Hears the end of a login: 0 with the account, or an error code.
 */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo account);
}
