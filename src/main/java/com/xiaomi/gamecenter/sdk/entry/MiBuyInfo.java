/*
 * Mutable purchase description filled through setters, with count starting at 1; isValid decides
 * whether the filled fields make a usable order.
 */
package com.xiaomi.gamecenter.sdk.entry;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One purchase: the game's order id and either a product code or an amount (in fen).
 */
public class MiBuyInfo implements Serializable {

    private String cpOrderId;
    private String productCode;
    private int amount;
    private int count = 1;
    private String cpUserInfo;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public boolean isValid() {
        // A non-empty order id and a positive count are required first; TextUtils.isEmpty treats
        // null and the empty string alike.
        if (TextUtils.isEmpty(cpOrderId) || count <= 0) {
            return false;
        }
        // Then either a non-empty product code or a positive amount suffices: with order id o1,
        // count 1, no code and amount 0 it is invalid, and setting amount 600 makes it valid.
        return !TextUtils.isEmpty(productCode) || amount > 0;
    }
}
