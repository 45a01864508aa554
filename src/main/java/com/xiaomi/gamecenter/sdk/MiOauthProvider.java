package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

/**
 * Sign-in provider for games that only use the Xiaomi account: starts the SDK and logs its init.
 */
public class MiOauthProvider {

    public void init(Context context, MiAppInfo appInfo) {
        MiCommplatform.Init(context, appInfo, new InitProcessLogListener(this));
    }
}
