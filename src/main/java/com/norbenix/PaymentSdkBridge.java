/*
 * pay starts the Xiaomi unified payment with retry offered. The SDK's answer goes to a
 * PayResultHandler, which gets the bridge, the pending result, the retry flag, the activity and
 * the purchase info. The game's listener hears results only through notifyResult, and
 * reportOrderFor tells the SDK about an order only when it was paid.
 */
package com.norbenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import sdkcore.platform.pay.model.PayResult;

/**
 * Pays through the Xiaomi game-center SDK and hands the result to the game (PayResultHandler turns the
 * SDK's code into the game's result).
 */
public class PaymentSdkBridge {

    /**
     * Answer of the retry dialog: onSuccess(null) for OK and onFailure(-102, null) for cancel.
     */
    public interface ResultCallback {
        void onSuccess(String orderId);

        void onFailure(int errCode, String errMsg);
    }

    /** Where the game hears its payment results. */
    public interface PayListener {
        void onPayResult(PayResult result);
    }

    private final PayListener payListener;

    public PaymentSdkBridge(PayListener payListener) {
        this.payListener = payListener;
    }

    public void pay(Activity activity, PayResult result, MiBuyInfo buyInfo) {
        startPay(this, activity, result, buyInfo, true);
    }

    /**
     * showRetry goes to PayResultHandler unchanged; pay always passes true.
     */
    public static void startPay(PaymentSdkBridge bridge, Activity activity, PayResult result, MiBuyInfo buyInfo,
                                boolean showRetry) {
        MiCommplatform.getInstance().miUniPay(activity, buyInfo,
                new PayResultHandler(bridge, result, showRetry, activity, buyInfo));
    }

    /** The player was not signed in: offer to try again. */
    public static void showRetryDialog(PaymentSdkBridge bridge, final Activity activity, final ResultCallback callback) {
        // Posted to the UI thread so the dialog can be requested from a caller on any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog cannot be cancelled, so it closes only through one of its two
                // buttons, and each button gives the callback its answer.
                new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onSuccess(null);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The cancel answer has code -102 and no message.
                                callback.onFailure(-102, null);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * When paid is false the SDK is not told about the order.
     */
    public static void reportOrderFor(PaymentSdkBridge bridge, String orderId, String status, boolean paid) {
        if (paid) {
            MiCommplatform.getInstance().reportOrder(new MiReportOrder(orderId, status));
        }
    }

    /**
     * With a null listener the result is dropped without notice.
     */
    public void notifyResult(PayResult result) {
        if (payListener != null) {
            payListener.onPayResult(result);
        }
    }
}
