/*
 * Completes the handshake with the service binder on a worker thread. It reads the service version
 * code, then calls ConnServiceNew with the connection's app info and connect extra. On return code
 * 0 it registers the callback and stores the binder as the connection's service. Other codes are
 * reported to the SDKConnection as refused (code 2) or failed, or as the service's last ErrorInfo
 * when one exists. The finally block counts down the connect latch so waiting code resumes, and
 * releases the connection whenever the code is not 0.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class SdkConnectTask implements Runnable {

    /**
     * Handed to PatchProxy.proxy; a supported result makes run return before any handshake work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final IGameCenterSDK sdk;

    public final SdkServiceConnection serviceConnection;

    public SdkConnectTask(SdkServiceConnection serviceConnection, IGameCenterSDK sdk) {
        this.serviceConnection = serviceConnection;
        this.sdk = sdk;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 290, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Starts at -1 so that an exception thrown before ConnServiceNew returns still counts as a
        // failure in the finally block and releases the connection.
        int mRet = -1;
        try {
            // Stored in a static field of MiAppInfo before the connect call.
            MiAppInfo.sServiceVerCode = SDKConnection.getServiceVersionCode(
                    SDKConnection.getContext(serviceConnection.sdkConnection),
                    AppInfo.targetPackageName);
            mRet = sdk.ConnServiceNew(SDKConnection.getAppInfo(serviceConnection.sdkConnection),
                    SDKConnection.getConnectExtra(serviceConnection.sdkConnection));
            // The service is stored only after the callback is registered, so later users of the
            // service find the callback already in place.
            if (mRet == 0) {
                sdk.registCallback(SDKConnection.getCallback(serviceConnection.sdkConnection),
                        SDKConnection.getConnectExtra(serviceConnection.sdkConnection));
                SDKConnection.setService(serviceConnection.sdkConnection, sdk);
            } else {
                // Code 2 is reported as a refusal unless the service supplies an ErrorInfo for
                // this app id, which takes precedence.
                if (mRet == 2) {
                    ErrorInfo mError = sdk.getLastConnectError(
                            SDKConnection.getAppInfo(serviceConnection.sdkConnection).getAppId());
                    if (mError == null) {
                        serviceConnection.sdkConnection.onConnectRefused();
                    } else {
                        serviceConnection.sdkConnection.onConnectError(mError);
                    }
                } else {
                    ErrorInfo mError = sdk.getLastConnectError(
                            SDKConnection.getAppInfo(serviceConnection.sdkConnection).getAppId());
                    if (mError == null) {
                        serviceConnection.sdkConnection.onConnectFailed();
                    } else {
                        serviceConnection.sdkConnection.onConnectError(mError);
                    }
                }
            }
            Log.i(StringDecoder2.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 75) + mRet);
        } catch (Exception e) {
            Logger.e(StringDecoder2.decode(new byte[]{}, 139), Logger.getStackTraceString(e));
        } finally {
            // The latch may be null; when present it is counted down on success, failure and
            // exception alike, so a waiter never stays blocked on this task.
            if (SDKConnection.getConnectLatch(serviceConnection.sdkConnection) != null) {
                SDKConnection.getConnectLatch(serviceConnection.sdkConnection).countDown();
            }
            // Releasing on every non-zero code, including the -1 left by an exception, means a
            // failed handshake never leaves a half-set-up connection.
            if (mRet != 0) {
                SDKConnection.releaseConnection(serviceConnection.sdkConnection);
            }
        }
    }
}
