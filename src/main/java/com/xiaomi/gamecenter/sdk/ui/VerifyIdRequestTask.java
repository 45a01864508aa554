/*
 * Sends a new verify-id request for the user held by a MiVerifyActivity and, depending on the
 * reply, configures and starts MiAntiSDK checking. The reply is parsed into a MessageVerifyId
 * whose error code, close-connect flag and device id feed a UserInfo. That UserInfo is built from
 * the activity's uid, openId and session. Checking starts only when the reply asks to close the
 * connection or carries error code 407, and any other reply ends the task without touching
 * MiAntiSDK.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import org.json.JSONException;
import org.json.JSONObject;

import guard.strings.runtime.codec.core.StringDecoder2;

public class VerifyIdRequestTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiVerifyActivity activity;

    public VerifyIdRequestTask(MiVerifyActivity miVerifyActivity) {
        this.activity = miVerifyActivity;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 1046, new Class[0], Void.TYPE).isSupported) {
            MessageRequestNewVerifyId messageRequestNewVerifyId = new MessageRequestNewVerifyId(this.activity, MiVerifyActivity.getRequestInfo(this.activity), MiCommplatform.getInstance().getMiAppInfo().getAppId(), MiVerifyActivity.getUid(this.activity), MiVerifyActivity.getSession(this.activity), MiVerifyActivity.getOpenId(this.activity));
            MessageVerifyId messageVerifyId = null;
            // The reply arrives as a string. A null or empty string leaves errorCode at -1 and
            // skips parsing.
            String messageReturn = messageRequestNewVerifyId.request();
            boolean isNeedCloseConnect = false;
            String deviceId = "";
            // -1: empty response, -2: unparsable response, -3: no verify result
            int errorCode = -1;
            if (!TextUtils.isEmpty(messageReturn)) {
                try {
                    messageVerifyId = new MessageVerifyId(new JSONObject(messageReturn));
                    errorCode = messageVerifyId.getErrorCode();
                    isNeedCloseConnect = messageVerifyId.isNeedCloseConnect();
                    deviceId = messageVerifyId.getDeviceId();
                    Logger.e(StringDecoder2.client(new byte[0], 81), String.valueOf(errorCode));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When the exception comes from parsing, messageVerifyId is still null, so the
                    // -2 set here is then overwritten by -3 below.
                    errorCode = -2;
                }
            }
            // An empty reply also lands here, so only a parsed reply keeps its own error code.
            if (messageVerifyId == null) {
                errorCode = -3;
            }
            UserInfo userInfo = new UserInfo(String.valueOf(MiVerifyActivity.getUid(this.activity)), String.valueOf(MiVerifyActivity.getOpenId(this.activity)), MiVerifyActivity.getSession(this.activity));
            userInfo.setDeviceId(deviceId);
            // Close-connect takes precedence: it is reported as 2027 and set on the user info
            // whatever the error code is.
            if (isNeedCloseConnect) {
                ReporterUtils.getInstance().report(2027);
                userInfo.setNeedCloseConnect(true);
            } else if (errorCode != 407) {
                return;
            } else {
                userInfo.setNeedCloseConnect(false);
            }
            MiAntiSDK.setUserInfo(userInfo);
            MiAntiSDK.startCheck(this.activity.getPackageName());
        }
    }
}
