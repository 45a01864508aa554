/*
 * Stand-in for the Xiaomi game-center app's service interface (AIDL IGameCenterSDK over binder).
 * The app is absent here: Stub answers in-process. Login answers "not signed in" (-102) and
 * billing answers unpaid (-18003); a test may set other answers through the fields of Stub.
 */
package com.xiaomi.gamecenter.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public interface IGameCenterSDK extends IInterface {

    int ConnServiceNew(MiAppInfo appInfo, String extra) throws RemoteException;

    void registCallback(SDKConnection.Callback callback, String extra) throws RemoteException;

    ErrorInfo getLastConnectError(String appId) throws RemoteException;

    void disableAnti(String packageName, boolean disable) throws RemoteException;

    void disableHeartBeatReport(String packageName, boolean disable) throws RemoteException;

    LoginResult miLogin(String version, String reserved, Bundle bundle) throws RemoteException;

    int miUniPay(MiBuyInfo buyInfo, String version, String reserved) throws RemoteException;

    /**
     * This Stub has no onTransact override, unlike aidl-generated ones, so calls from another
     * process never reach these methods.
     */
    class Stub extends Binder implements IGameCenterSDK {
        public static final String DESCRIPTOR = "com.xiaomi.gamecenter.sdk.IGameCenterSDK";

        public int connectResult = 0;
        public ErrorInfo lastError;
        public LoginResult loginResult = new LoginResult(-102, null);
        public int payResult = -18003;
        public SDKConnection.Callback callback;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Aidl-generated code wraps a binder from another process in a Proxy; this stub returns
         * null for it.
         */
        public static IGameCenterSDK asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IGameCenterSDK ? (IGameCenterSDK) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int ConnServiceNew(MiAppInfo appInfo, String extra) {
            return connectResult;
        }

        @Override
        public void registCallback(SDKConnection.Callback callback, String extra) {
            this.callback = callback;
        }

        @Override
        public ErrorInfo getLastConnectError(String appId) {
            return lastError;
        }

        @Override
        public void disableAnti(String packageName, boolean disable) {
        }

        @Override
        public void disableHeartBeatReport(String packageName, boolean disable) {
        }

        @Override
        public LoginResult miLogin(String version, String reserved, Bundle bundle) {
            return loginResult;
        }

        @Override
        public int miUniPay(MiBuyInfo buyInfo, String version, String reserved) {
            return payResult;
        }
    }
}
