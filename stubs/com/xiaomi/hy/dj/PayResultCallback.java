/* Stand-in for the HyDJ pay SDK's result callback. */
package com.xiaomi.hy.dj;

public interface PayResultCallback {
    void onSuccess(String orderId);

    void onError(int code, String msg);
}
