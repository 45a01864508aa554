/*
 * A singleton map from order id to account type, read under the instance lock.
 */
package com.xiaomi.gamecenter.sdk.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers which kind of account started each order.
 */
public class PackgeInfoHelper {

    private static final PackgeInfoHelper INSTANCE = new PackgeInfoHelper();

    private final Map<String, AccountType> accountTypes = new HashMap<>();

    public static PackgeInfoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for an order id that has no entry.
     */
    public synchronized AccountType getAccountType(String orderId) {
        return accountTypes.get(orderId);
    }
}
