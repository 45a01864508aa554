package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

import java.util.concurrent.CountDownLatch;

/**
 * The binding to the game-center app's service. Connect code: -1 not (yet) connected, 0 connected,
 * otherwise what the service answered (2 = refused).
 */
public class SDKConnection {

    public static final String SERVICE_ACTION = "com.xiaomi.gamecenter.sdk.service.IGameCenterSDK";
    public static final long CONNECT_TIMEOUT_MS = 15000;

    /** What the SDK hears about the connection. */
    public interface Callback {
        void connected(IGameCenterSDK sdk);

        void onTimeout();

        void onTimeoutCanceled();

        void onConnectFailed();
    }

    private static final SDKConnection INSTANCE = new SDKConnection();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private MiAppInfo appInfo;
    private String connectExtra;
    private Callback callback;
    private CountDownLatch connectLatch;
    private SdkServiceConnection serviceConnection;
    private volatile IGameCenterSDK service;
    private volatile int connectCode = -1;
    private boolean timeoutShown;
    private boolean loggedIn;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (connectCode != 0 && callback != null) {
                timeoutShown = true;
                callback.onTimeout();
            }
        }
    };

    public static SDKConnection getInstance() {
        return INSTANCE;
    }

    /** Binds the game-center service; false when the system finds no such service. */
    public synchronized boolean connect(Context ctx, MiAppInfo info, String extra, Callback cb) {
        context = ctx.getApplicationContext();
        appInfo = info;
        connectExtra = extra;
        callback = cb;
        connectCode = -1;
        connectLatch = new CountDownLatch(1);
        serviceConnection = new SdkServiceConnection(this);
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(AppInfo.targetPackageName);
        boolean bound;
        try {
            bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
            bound = false;
        }
        if (!bound) {
            serviceConnection = null;
            connectLatch.countDown();
            return false;
        }
        handler.postDelayed(timeoutTask, CONNECT_TIMEOUT_MS);
        return true;
    }

    /** Waits for the service's answer to the connection; true when connected. */
    public boolean awaitConnected(long millis) throws InterruptedException {
        CountDownLatch latch = connectLatch;
        if (latch != null) {
            latch.await(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return connectCode == 0;
    }

    public static boolean isServiceInstalled(Context ctx) {
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(AppInfo.targetPackageName);
        return ctx.getPackageManager().resolveService(intent, 0) != null;
    }

    public static int getConnectCode() {
        return INSTANCE.connectCode;
    }

    public static int getServiceState() {
        return INSTANCE.service != null ? INSTANCE.connectCode : -1;
    }

    public static IGameCenterSDK getService() {
        return INSTANCE.service;
    }

    public static int getServiceVersionCode(Context ctx, String packageName) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    public static Context getContext(SDKConnection connection) {
        return connection.context;
    }

    public static MiAppInfo getAppInfo(SDKConnection connection) {
        return connection.appInfo;
    }

    public static String getConnectExtra(SDKConnection connection) {
        return connection.connectExtra;
    }

    public static Callback getCallback(SDKConnection connection) {
        return connection.callback;
    }

    public static CountDownLatch getConnectLatch(SDKConnection connection) {
        return connection.connectLatch;
    }

    public static void setService(SDKConnection connection, IGameCenterSDK sdk) {
        connection.service = sdk;
        connection.connectCode = sdk == null ? -1 : 0;
        if (sdk != null) {
            connection.handler.removeCallbacks(connection.timeoutTask);
            if (connection.callback != null) {
                if (connection.timeoutShown) {
                    connection.timeoutShown = false;
                    connection.callback.onTimeoutCanceled();
                }
                connection.callback.connected(sdk);
            }
        }
    }

    public static void releaseConnection(SDKConnection connection) {
        connection.handler.removeCallbacks(connection.timeoutTask);
        if (connection.serviceConnection != null && connection.context != null) {
            try {
                connection.context.unbindService(connection.serviceConnection);
            } catch (Exception e) {
                Logger.e(MiCommplatform.TAG, e.toString());
            }
        }
        connection.serviceConnection = null;
        connection.service = null;
    }

    public void onConnectRefused() {
        connectCode = 2;
        Logger.e(MiCommplatform.TAG, "service refused the connection");
        notifyFailed();
    }

    public void onConnectError(ErrorInfo error) {
        connectCode = error.getCode() == 0 ? 3 : error.getCode();
        Logger.e(MiCommplatform.TAG, "service connection error " + error);
        notifyFailed();
    }

    public void onConnectFailed() {
        connectCode = 3;
        notifyFailed();
    }

    private void notifyFailed() {
        handler.removeCallbacks(timeoutTask);
        if (callback != null) {
            final Callback cb = callback;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onConnectFailed();
                }
            });
        }
    }

    /** The service came or went: until it answers again the connection is unknown. */
    public void onServiceStateChanged() {
        connectCode = -1;
    }

    /** The game went to the background: no timeout dialog can show now. */
    public void onPause() {
        handler.removeCallbacks(timeoutTask);
    }

    public void onLoggedIn() {
        loggedIn = true;
    }

    public synchronized void shutdown() {
        releaseConnection(this);
        connectCode = -1;
        loggedIn = false;
    }
}
