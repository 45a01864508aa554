package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;

/**
 * The payment in progress and how its result reaches the game.
 */
public class SDKPaymentUtil {

    private static int callCount;

    /** Pays through the SDK's own pay list (HyDJ) when the game-center service is not there. */
    public static void startPayList(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        String callId;
        synchronized (SDKPaymentUtil.class) {
            callId = "pay-" + (++callCount);
        }
        CallModel.put(callId, listener);
        Intent intent = new Intent(activity, PayListActivity.class);
        intent.putExtra(PayListActivity.EXTRA_CALL_ID, callId);
        intent.putExtra(PayListActivity.EXTRA_BUY_INFO, buyInfo);
        activity.startActivity(intent);
    }

    public static void handlePayFailure() {
        clearPayState();
    }

    public static void clearPayState() {
        MiCommplatform.getInstance().setTouch(false);
    }

    public static void notifyPayResult(int code, OnPayProcessListener listener) {
        clearPayState();
        if (listener != null) {
            listener.finishPayProcess(code);
        }
    }
}
