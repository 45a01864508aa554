package sdkcore.platform.pay.model;

/**
 * The result of one payment as the game receives it: order, status text and error code
 * (0 paid, 1 failed, 2 cancelled).
 */
public class PayResult {

    private String orderId;
    private String status;
    private int errorCode;

    public PayResult(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
