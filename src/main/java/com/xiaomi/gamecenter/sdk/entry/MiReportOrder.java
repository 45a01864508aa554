package com.xiaomi.gamecenter.sdk.entry;

/**
 * An order the game reports to the game center after paying.
 */
public class MiReportOrder {

    private final String orderId;
    private final String status;

    public MiReportOrder(String orderId, String status) {
        this.orderId = orderId;
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }
}
