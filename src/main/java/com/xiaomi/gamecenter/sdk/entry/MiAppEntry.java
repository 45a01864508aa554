/*
 * Snapshot of a MiAppInfo's id and key taken at construction; later setter calls on that MiAppInfo
 * do not change it.
 */
package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/**
 * The game as the server requests name it.
 */
public class MiAppEntry implements Serializable {

    private final String appId;
    private final String appKey;

    public MiAppEntry(MiAppInfo appInfo) {
        this.appId = appInfo.getAppId();
        this.appKey = appInfo.getAppKey();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
