package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * After a login through the service: the account is the one offered next time.
 */
public class LoginAccountTask implements Runnable {

    public final LoginTask task;
    public final MiAccountInfo account;

    public LoginAccountTask(LoginTask task, MiAccountInfo account) {
        this.task = task;
        this.account = account;
    }

    @Override
    public void run() {
        SDKAccountUtil.lastAccount = account.getUid();
    }
}
