/*
 * Stand-in for the HyDJ pay SDK (Xiaomi's in-SDK pay list). Billing is absent: every payment
 * answers unpaid (code -18003); a test may set `paid` to answer success.
 */
package com.xiaomi.hy.dj;

import android.app.Activity;

public class HyDJ {
    public static boolean paid = false;

    public static void pay(Activity activity, String orderId, PayResultCallback callback) {
        if (paid) {
            callback.onSuccess(orderId);
        } else {
            callback.onError(-18003, "unpaid");
        }
    }
}
