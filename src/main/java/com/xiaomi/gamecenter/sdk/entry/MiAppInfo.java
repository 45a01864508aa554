/*
 * Mutable holder of the game's app id and key and the signed-in account, filled through setters.
 * It is Serializable, but the account field is transient, so a serialized copy comes back with a
 * null account.
 */
package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/**
 * The game's id and key at the game center, and the account signed in.
 */
public class MiAppInfo implements Serializable {

    /**
     * Static, so one value is shared by every instance and is not written out when an instance is
     * serialized.
     */
    public static int sServiceVerCode = 0;

    private String appId;
    private String appKey;
    private transient MiAccountInfo account;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }
}
