/*
 * Runs one login attempt, blocks the calling thread until that attempt finishes, then records the
 * outcome and reports it. It marks login in VerifyStatusCache and passes a DataAction holding the
 * auto-login flag and the last account to ActionTransferUtils, along with a LoginActionCallback.
 * It then waits on a one-byte lock array shared with that callback. After the wait it reads the
 * account and result code from the DataAction. If no account came back and the code is -15, -16 or
 * -17, it retries login through MiCommplatform. Otherwise it tracks numeric events, sets
 * IS_LOGGED_IN and calls the listener.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;
import com.xiaomi.gamecenter.sdk.ui.MiClassKey;
import com.xiaomi.gamecenter.sdk.ui.VerifyStatusCache;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatUtils;

import protect.strings.encrypted.runtime.decoder.AltStringDecoder;
import protect.strings.encrypted.runtime.decoder.StringDecoder;

public class LoginResultRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean autoLogin;
    public final Activity activity;
    public final OnLoginProcessListener listener;

    public LoginResultRunnable(boolean autoLogin, Activity activity, OnLoginProcessListener listener) {
        this.autoLogin = autoLogin;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        OneTrackNumBean build;
        OneTrackNumBean.Builder builder;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is cleared first, so the retry paths, which return early, leave it false.
        MiCommplatform.IS_LOGGED_IN = false;
        // This single-element array serves both as the monitor and as the completion flag that the
        // callback created below shares.
        byte[] lock = new byte[1];
        ActionTransfor.DataAction dataAction = new ActionTransfor.DataAction();
        dataAction.bundle.putBoolean(AltStringDecoder.client(new byte[0], 46), this.autoLogin);
        dataAction.bundle.putString(StringDecoder.client(new byte[0], 24), SDKAccountUtil.lastAccount);
        Logger.e(AltStringDecoder.client(new byte[0], 187), StringDecoder.client(new byte[0], 17));
        // The login mark is set before the transfer and cleared only after the wait, so it stays
        // set for the whole attempt, and it is already cleared when any retry starts.
        VerifyStatusCache.markTrue(MiClassKey.LOGIN);
        ActionTransferUtils.transfer(this.activity, MiClassKey.LOGIN, dataAction, new LoginActionCallback(this, dataAction, lock), true);
        // Block until the login callback has answered (lock[0] set), even if it answered first.
        synchronized (lock) {
            // The loop guards against spurious wakeups. Any exception, including an interrupt,
            // ends the wait, and the method continues with whatever the DataAction holds at that
            // point.
            try {
                while (lock[0] == 0) lock.wait();
            } catch (Exception unused) {
            }
        }
        VerifyStatusCache.markFalse(MiClassKey.LOGIN);
        MiAccountInfo miAccountInfo = (MiAccountInfo) dataAction.bundle.getParcelable(StringDecoder.client(new byte[0], 47));
        // getInt returns 0 when this key is absent, and the value is used only as the step of the
        // success event.
        int i = dataAction.bundle.getInt(StringDecoder.client(new byte[0], 87));
        if (miAccountInfo == null) {
            int resultCode = dataAction.resultCode;
            // Codes -15 and -16 retry miLogin with a decoded argument and -17 retries with null.
            // Each retry uses the static activity and listener on MiCommplatform rather than this
            // runnable's fields, and returns without calling this listener.
            if (resultCode == -15) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, AltStringDecoder.client(new byte[0], 79));
                return;
            } else if (resultCode == -16) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, AltStringDecoder.client(new byte[0], 192));
                return;
            } else if (resultCode == -17) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, null);
                return;
            } else {
                // Any other failure that brought back no account records event 2047.
                builder = new OneTrackNumBean.Builder();
                build = builder.num(2047).build();
                DataCollectFactory.getInstance().trackNum(build);
            }
        } else {
            int resultCode = dataAction.resultCode;
            // Only result code 0 together with an account counts as success: three events are
            // tracked, the account is stored, the cached level and VIP info is reset, and the
            // float manager is notified.
            if (resultCode == 0) {
                try {
                    // Building this text calls getPackageName, and the try ensures a failure here
                    // cannot skip the success steps below.
                    Logger.e(StringDecoder.client(new byte[0], 99), AltStringDecoder.client(new byte[0], 243) + this.activity.getPackageName() + StringDecoder.client(new byte[0], 137) + dataAction.resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(20).step(String.valueOf(i)).build());
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2045).build());
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2100).build());
                MiCommplatform.getInstance().getMiAppInfo().setAccount(miAccountInfo);
                MiFloatUtils.getInstance().setUserLevelAndVipInfo((UserLevelAndVipInfo) null);
                MiCommplatform.IS_LOGGED_IN = true;
                MiFloatManager.getInstance().onLoginSuccess();
            } else {
                // An account with a non-zero code records event 10 when the code is -12 and event
                // 2046 otherwise, and it skips the success steps.
                if (resultCode == -12) {
                    builder = new OneTrackNumBean.Builder().num(10);
                } else {
                    builder = new OneTrackNumBean.Builder().num(2046);
                }
                build = builder.build();
                DataCollectFactory.getInstance().trackNum(build);
            }
        }
        MiCommplatform.getInstance().setTouch(false);
        // This final flag depends only on whether an account came back, so an account returned
        // with code -12 still sets IS_LOGGED_IN to true here.
        if (miAccountInfo == null) {
            MiCommplatform.IS_LOGGED_IN = false;
            Logger.e(StringDecoder.client(new byte[0], 14), AltStringDecoder.client(new byte[0], 188));
        } else {
            MiCommplatform.IS_LOGGED_IN = true;
            Logger.e(AltStringDecoder.client(new byte[0], 144), AltStringDecoder.client(new byte[0], 237));
        }
        // Every path except the three retries reaches this call, which passes the raw result code
        // and the account, and the account may be null.
        this.listener.finishLoginProcess(dataAction.resultCode, miAccountInfo);
    }
}
