/*
 * A singleton that holds the latest config string. Account info set through it is not kept here
 * but is passed on to FloatUtils' singleton.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

/**
 * The float window's server config and account info.
 */
public class MiFloatUtils {

    private static final MiFloatUtils INSTANCE = new MiFloatUtils();

    private String config;

    public static MiFloatUtils getInstance() {
        return INSTANCE;
    }

    public void updateConfig(String config) {
        this.config = config;
    }

    /**
     * Forwarding means FloatUtils keeps the only copy of this info.
     */
    public void setUserLevelAndVipInfo(UserLevelAndVipInfo info) {
        FloatUtils.getInstance().setUserLevelAndVipInfo(info);
    }
}
