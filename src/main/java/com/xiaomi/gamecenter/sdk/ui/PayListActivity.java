/*
 * Reads a call id and a MiBuyInfo from its intent, then gates the pay flow on the anti-addiction
 * switch: with it off the real-name listener gets onSuccess at once, otherwise VerifyID's answer
 * picks onSuccess or onFailure. The static helpers start HyDJ.pay with the order id, and on an
 * outcome finishWith takes the game's pay listener from CallModel by the call id, reports the code
 * to it and closes the page. Success is reported as code 0.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.SDKAccountUtil;
import com.xiaomi.gamecenter.sdk.SDKPaymentUtil;
import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;
import com.xiaomi.hy.dj.HyDJ;

/**
 * The SDK's own pay page (HyDJ) for phones without the game-center app: with anti-addiction on, the
 * player's real name is checked first; then HyDJ pays and the result goes to the game's listener.
 */
public class PayListActivity extends Activity {

    public static final String EXTRA_CALL_ID = "call_id";
    public static final String EXTRA_BUY_INFO = "buy_info";

    /** Holds the page for the minors' pay-limit notice. */
    public static class LimitNoticeHandler {
        public final PayListActivity activity;

        public LimitNoticeHandler(PayListActivity activity) {
            this.activity = activity;
        }
    }

    private String callId;
    private MiBuyInfo buyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callId = getIntent().getStringExtra(EXTRA_CALL_ID);
        // buyInfo may be null; both pay helpers then pass a null order id to HyDJ.
        buyInfo = (MiBuyInfo) getIntent().getSerializableExtra(EXTRA_BUY_INFO);
        final PayRealNameVerifyListener listener = new PayRealNameVerifyListener(this);
        // The switch is read once, here; with it off the return keeps VerifyID from ever being
        // called.
        if (!MiAntiConstants.antiEnabled) {
            listener.onSuccess();
            return;
        }
        // The callback maps the boolean straight onto the listener: true to onSuccess, false to
        // onFailure.
        VerifyID.verify(this, "pay", 0, new VerifyID.Callback() {
            @Override
            public void onResult(boolean verified) {
                if (verified) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    public static String getCallId(PayListActivity activity) {
        return activity.callId;
    }

    public static void startPayment(PayListActivity activity) {
        HyDJ.pay(activity, activity.buyInfo == null ? null : activity.buyInfo.getCpOrderId(),
                new PayResultStatListener(activity));
    }

    /** Pays after the player confirmed the pay-limit notice. */
    public static void resumePayment(PayListActivity activity) {
        // Same call as startPayment; only the result listener handed to HyDJ differs.
        HyDJ.pay(activity, activity.buyInfo == null ? null : activity.buyInfo.getCpOrderId(),
                new PayResultTrackListener(activity));
    }

    public static void notifyPaySuccess(PayListActivity activity, String orderId) {
        SDKAccountUtil.handlePaySuccess(activity);
        // The account helper runs before the result is reported, and success goes on as code 0.
        finishWith(activity, 0);
    }

    public static void notifyPayFailure(PayListActivity activity, int code, String msg) {
        // The failure code goes to the game's listener unchanged.
        finishWith(activity, code);
    }

    private static void finishWith(PayListActivity activity, int code) {
        // The game's listener is looked up in CallModel by the call id this page was started with
        // and cast to OnPayProcessListener.
        OnPayProcessListener listener = (OnPayProcessListener) CallModel.remove(activity.callId);
        SDKPaymentUtil.notifyPayResult(code, listener);
        // The page closes only after the result has been handed on.
        activity.finish();
    }
}
