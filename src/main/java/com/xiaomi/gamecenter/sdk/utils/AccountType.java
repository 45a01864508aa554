package com.xiaomi.gamecenter.sdk.utils;

/**
 * Which kind of account paid an order.
 */
public enum AccountType {
    MI, GUEST, OTHER
}
