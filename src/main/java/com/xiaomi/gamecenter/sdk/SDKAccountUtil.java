package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatUtils;

/**
 * Login through the game-center service, and what follows a login or a payment.
 */
public class SDKAccountUtil {

    /** Uid of the last account that logged in, offered first by the login page. */
    public static String lastAccount;

    public static void startLogin(Activity activity, OnLoginProcessListener listener, LoginType loginType,
                                  String extraData) {
        AppExecutors.getInstance().getWorkExecutor().execute(new LoginTask(activity, listener, loginType, extraData));
    }

    /** Remembers the account and, with anti-addiction on, starts its real-name check. */
    public static void afterLogin() {
        MiAccountInfo account = MiCommplatform.getInstance().getMiAccountInfo();
        if (account == null) {
            return;
        }
        lastAccount = account.getUid();
        Activity activity = MiAntiSDK.getActivity();
        if (MiAntiConstants.antiEnabled && activity != null) {
            Intent intent = new Intent(activity, MiVerifyActivity.class);
            intent.putExtra(MiVerifyActivity.EXTRA_UID, parseUid(account.getUid()));
            intent.putExtra(MiVerifyActivity.EXTRA_SESSION, account.getSessionId());
            intent.putExtra(MiVerifyActivity.EXTRA_OPEN_ID, account.getUid());
            activity.startActivity(intent);
        }
    }

    private static long parseUid(String uid) {
        try {
            return Long.parseLong(uid);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Paid through the service. */
    public static void onPaySuccess(Activity activity) {
        handlePaySuccess(activity);
    }

    /** Paid: the pay state is over and the float's VIP info must be read again. */
    public static void handlePaySuccess(Activity activity) {
        SDKPaymentUtil.clearPayState();
        MiFloatUtils.getInstance().setUserLevelAndVipInfo(null);
    }
}
