package com.xiaomi.gamecenter.sdk.ui;

/**
 * Names of the SDK's pages.
 */
public class MiClassKey {
    public static final String LOGIN = "login";
}
