package com.xiaomi.gamecenter.sdk.entry;

/**
 * How a login starts: silently with the last account, or with the account chooser.
 */
public enum LoginType {
    AUTO, MANUAL
}
