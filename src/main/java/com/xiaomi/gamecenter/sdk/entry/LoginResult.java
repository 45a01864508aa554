/*
 * Immutable login answer that pairs an error code with the account it refers to.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * The game-center service's answer to a login.
 */
public class LoginResult {

    private final int errcode;
    private final MiAccountInfo account;

    public LoginResult(int errcode, MiAccountInfo account) {
        this.errcode = errcode;
        this.account = account;
    }

    public int getErrcode() {
        return errcode;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    @Override
    public String toString() {
        // A null account is guarded, so printing gives e.g. LoginResult{errcode=5, uid=null}
        // instead of throwing.
        return "LoginResult{errcode=" + errcode + ", uid=" + (account == null ? null : account.getUid()) + "}";
    }
}
