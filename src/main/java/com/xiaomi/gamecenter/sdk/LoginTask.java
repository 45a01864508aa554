/*
 * Runs one login attempt against the bound SDK service and reports the outcome to the listener as
 * an error code plus an account. It may first start a component in the target package. It then
 * checks the connection code and sends a bundle built from the login type and extra data to the
 * service's miLogin under a shared lock. It stores any returned account, records numbered tracking
 * events, and on the account path starts follow-up work and sets the logged-in flag. If anything
 * throws, it either fails at once when the service exists, or waits for the activity to regain
 * focus and restarts the login through SDKAccountUtil.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AntiFraudManager;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatUtils;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * Task to login.
 */
public class LoginTask implements Runnable {

    /**
     * Handed to PatchProxy.proxy at the top of run; when the proxy reports the call as supported,
     * run returns before doing any login work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used to start the component before login and, after an exception, polled for window focus
     * and finishing state before a retry.
     */
    public final Activity activity;

    /**
     * Receives the outcome through finishLoginProcess; on the retry path it is passed on to
     * SDKAccountUtil.startLogin instead of being called here.
     */
    public final OnLoginProcessListener listener;

    /**
     * Added to the request bundle only when non-empty, so null and "" both leave its key out; it
     * is forwarded unchanged on retry.
     */
    public final String extraData;

    /**
     * Sent to the service as its toString() value and forwarded unchanged on retry.
     */
    public final LoginType loginType;

    public LoginTask(Activity activity, OnLoginProcessListener listener,
                     LoginType loginType, String extraData) {
        this.activity = activity;
        this.listener = listener;
        this.loginType = loginType;
        this.extraData = extraData;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267, new Class[0],
                void.class).isSupported) {
            return;
        }
        try {
            Logger.d(Logger.DEF_TAG, StringDecoder2.decode(new byte[]{-83, -39, -72, -54, -66, -98,
                    -14, -99, -6, -109, -3, -35, -65, -58, -26, -107, -16, -126, -12, -99, -2, -101}, 222));
            // Cleared before the attempt so the flag is true only if the account branch further
            // down reaches its assignment.
            MiCommplatform.IS_LOGGED_IN = false;
            LoginResult result = null;
            MiAccountInfo account = null;
            // On any ROM other than the two compared by name, an explicit intent to a component in
            // AppInfo.targetPackageName is started; a failure to start it is only printed, so the
            // login still goes on.
            OSUtils.ROM rom = OSUtils.getRom();
            if (!StringDecoder.decode(new byte[]{}, 203).equalsIgnoreCase(rom.name())
                    && !StringDecoder.decode(new byte[]{}, 195).equalsIgnoreCase(rom.name())) {
                Intent i = new Intent();
                ComponentName componentName = new ComponentName(AppInfo.targetPackageName,
                        StringDecoder.decode(new byte[]{}, 140));
                try {
                    i.setComponent(componentName);
                    i.setAction(StringDecoder2.decode(new byte[]{}, 18));
                    activity.startActivity(i);
                    // Blocks the calling thread for 500 ms between starting the component and
                    // checking the connection.
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MiCommplatform miCommplatform = MiCommplatform.getInstance();
            // A non-zero connect code ends the attempt with -102 and tracking number 4010 without
            // calling the service.
            if (SDKConnection.getConnectCode() != 0) {
                MiCommplatform.getInstance().setTouch(false);
                OneTrackNumBean oneTrackNumBean =
                        new OneTrackNumBean.Builder().num(4010).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }
            OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(2011).build();
            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
            Bundle mBundle = new Bundle();
            mBundle.putString(StringDecoder.decode(new byte[]{}, 154), loginType.toString());
            if (!TextUtils.isEmpty(extraData)) {
                mBundle.putString(StringDecoder.decode(new byte[]{}, 224), extraData);
            }
            mBundle.putString(StringDecoder.decode(new byte[]{}, 161),
                    StringDecoder.decode(new byte[]{}, 236));
            // The lock is held only around miLogin and storing the account, so this call is
            // serialized with other code that synchronizes on serviceLock; a null result or code
            // -116 leaves account null.
            synchronized (MiCommplatform.serviceLock) {
                Logger.e(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 2));
                result = SDKConnection.getService().miLogin(miCommplatform.getVersion(), null,
                        mBundle);
                Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 226));
                if (result != null && result.getErrcode() != -116) {
                    account = result.getAccount();
                    if (account != null) {
                        miCommplatform.getMiAppInfo().setAccount(account);
                    }
                }
            }
            // The result is also handed to FloatUtils before any error handling, so it is stored
            // even when the attempt fails.
            Logger.d(StringDecoder.decode(new byte[]{}, 228) + result);
            FloatUtils.getInstance().setLoginResult(result);
            oneTrackNumBean = new OneTrackNumBean.Builder().num(2012).build();
            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
            // Touch is turned off here for the normal paths; the finally block repeats this for
            // exception paths.
            miCommplatform.setTouch(false);
            // A null result from the service is reported as -102, with tracking number 4012.
            if (result == null) {
                oneTrackNumBean = new OneTrackNumBean.Builder().num(4012).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }
            // Code -18008 shows a toast and is reported to the listener as -102 instead of its own
            // value, tracked as 4011.
            if (result.getErrcode() == -18008) {
                miCommplatform.sendToastMsg();
                oneTrackNumBean = new OneTrackNumBean.Builder().num(4011).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }
            if (result.getErrcode() == 0) {
                oneTrackNumBean =
                        new OneTrackNumBean.Builder().num(20).step(result.getAccount().getUid())
                                .build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                oneTrackNumBean =
                        new OneTrackNumBean.Builder().num(2100).step(result.getAccount().getUid())
                                .build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                // The fuid is parsed as a long for GeneralStatInfo; for example "12345" gives
                // 12345, while an empty or non-numeric value such as "abc" gives 0.
                String fuid = miCommplatform.getFuidFromService();
                AntiFraudManager.getInstance().onLoginSuccess();
                DataCollectFactory.getInstance().updateFuid(fuid);
                if (!TextUtils.isEmpty(fuid)) {
                    try {
                        GeneralStatInfo.setFuid(Long.parseLong(fuid));
                    } catch (Exception e2) {
                        GeneralStatInfo.setFuid(0);
                    }
                } else {
                    GeneralStatInfo.setFuid(0);
                }
            } else {
                oneTrackNumBean = new OneTrackNumBean.Builder().num(4012).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                MiFloatManager.getInstance().onLoginFailed();
            }
            // For every code but -116, the listener gets the account from the result; for -116 it
            // gets the account MiCommplatform already holds.
            if (result.getErrcode() != -116) {
                if (account != null) {
                    // Cached level and VIP info is cleared before the new account's data is set.
                    FloatUtils.getInstance().setUserLevelAndVipInfo((UserLevelAndVipInfo) null);
                    MilinkAccountProps milinkAccountProps = miCommplatform.getMilinkAccountProps();
                    if (milinkAccountProps != null) {
                        FloatUtils.getInstance().setMilinkAccountProps(milinkAccountProps);
                    }
                    // LoginAccountTask runs on the executor, so it may still be working when the
                    // listener is called below.
                    HyUtils.getExecutor().submit(new LoginAccountTask(LoginTask.this, account));
                    SDKConnection.getInstance().onLoggedIn();
                    SDKAccountUtil.afterLogin();
                    // The flag is set only after the connection and SDKAccountUtil have been told
                    // of the login.
                    MiCommplatform.IS_LOGGED_IN = true;
                    MiFloatManager.getInstance().onLoginSuccess();
                }
                Logger.e(StringDecoder.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 39)
                        + result.getErrcode() + StringDecoder.decode(new byte[]{}, 8)
                        + (result.getAccount() == null));
                // The listener gets the result's own code, for example 0 with the account on
                // success.
                listener.finishLoginProcess(result.getErrcode(), result.getAccount());
                return;
            }
            Logger.e(StringDecoder2.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 186)
                    + result.getErrcode() + StringDecoder2.decode(new byte[]{}, 94)
                    + (miCommplatform.getMiAccountInfo() == null));
            // Reached only for code -116.
            listener.finishLoginProcess(result.getErrcode(), miCommplatform.getMiAccountInfo());
        } catch (Exception e4) {
            Logger.e(Logger.getStackTraceString(e4));
            MiCommplatform.getInstance().setTouch(false);
            // When the SDK service exists, the exception is treated as final: code -102, tracking
            // 4013 with the stack trace, and no retry.
            if (MiCommplatform.isSdkServiceExist(activity)) {
                OneTrackNumBean oneTrackNumBean =
                        new OneTrackNumBean.Builder().num(4013)
                                .exStack(Logger.getStackTraceString(e4)).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }
            try {
                // wait until the activity has focus again before retrying; a finished one fails the login
                while (!activity.hasWindowFocus() && !activity.isFinishing()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                        // Rethrowing leaves the wait loop; the outer catch below then reports
                        // -102.
                        throw e1;
                    }
                }
                // A retry happens only if the activity is still alive and the service now exists;
                // it starts a new login with the same arguments and leaves the listener to that
                // call.
                if (!activity.isFinishing() && MiCommplatform.isSdkServiceExist(activity)) {
                    OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(2010).build();
                    DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                    SDKAccountUtil.startLogin(activity, listener, loginType, extraData);
                    return;
                }
                // A finishing activity or a service that is still missing ends the attempt as
                // -102, with tracking number 4014.
                OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(4014).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
            } catch (Exception e2) {
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                e2.printStackTrace();
            }
        } finally {
            // Runs after every early return and catch path, so touch is always turned off once run
            // has passed the patch check.
            MiCommplatform.getInstance().setTouch(false);
        }
    }
}
