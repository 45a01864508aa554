/*
 * Static entry point for the game. Init stores the application context and app info in static
 * fields, wires listeners into the activity-watch, message, anti-addiction and notice parts,
 * queues the init and fault-notice tasks, and binds the game-center service. Login, pay, order
 * report, reward query and shutdown each hand a task to AppExecutors instead of doing the work on
 * the caller's thread. Init has to run first, because later calls read sApplication, appInfo and
 * MainHandler, which only Init sets. Login and pay choose between the installed service and the
 * SDK's own pages.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.jar.watcher.ActivityWatcher;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The game's entry to the Xiaomi game-center SDK: init, login, pay, order report, reward query,
 * shutdown. Each job runs as its task on the SDK's threads.
 */
public class MiCommplatform {

    public static final String TAG = "MiCommplatform";
    public static final String VERSION = "3.5.0";
    public static final String EXTRA_CRASH_NOTICE = "crash_notice";

    public static volatile boolean IS_LOGGED_IN;
    public static Handler MainHandler;
    public static MiAppInfo appInfo;
    public static SdkInitResult.CrashNotice crashNotice;
    /**
     * Held weakly so the SDK does not keep a closed activity alive. sendToastMsg falls back to
     * sLoginActivity only when this reference is unset.
     */
    public static WeakReference<Activity> foregroundActivity;
    public static Context sApplication;
    public static Activity sLoginActivity;
    public static OnLoginProcessListener sOnLoginProcessListener;
    public static final Object serviceLock = new Object();

    private static MiCommplatform instance;

    private volatile boolean touch;
    private boolean hyMode;
    private MilinkAccountProps milinkAccountProps;

    /**
     * Synchronized so two threads calling at once can't each create an instance. Init, the tasks
     * and the click listeners share this one object.
     */
    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public static void Init(Context context, MiAppInfo info) {
        // The caller of this form never hears whether the bind was accepted.
        Init(context, info, null);
    }

    /** Starts the SDK: app identity, server config, fault notice, anti-addiction and the service binding. */
    public static void Init(Context context, MiAppInfo info, OnInitProcessListener listener) {
        // Keeps the application context rather than the caller's activity, so this static field
        // does not hold an activity after it closes.
        sApplication = context.getApplicationContext();
        appInfo = info;
        DataCollectFactory.getInstance().oneTrack = new OneTrack(sApplication,
                new Configuration.Builder().setAppId(info.getAppId()).setMode(OneTrack.Mode.SDK).build());
        // Created only once; a second Init keeps the existing main-thread handler.
        if (MainHandler == null) {
            MainHandler = new Handler(Looper.getMainLooper());
        }
        MiCommplatform platform = getInstance();
        platform.hyMode = com.xiaomi.gamecenter.sdk.utils.HyUtils.isHyMode(sApplication);
        // AppInfo is filled in off the caller's thread, so it may not be ready when Init returns.
        AppExecutors.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AppInfo.init(sApplication);
            }
        });
        ActivityWatcher.register(new ActivityLifecycleCallback(platform));
        SDKMessageManager.getInstance().setListener(new FloatMessageListener(platform, sApplication));
        AntiDialogManager.getInstance().setContext(sApplication);
        MiAntiSDK.init(sApplication, new AntiStateVerifyListener(platform));
        NoticeManager.getInstance().setDialogListener(new NoticeReportListener(platform));
        AppExecutors.getInstance().getExecutor().execute(new SdkInitTask(platform, info, sApplication));
        AppExecutors.getInstance().getExecutor().execute(new FaultNoticeTask(platform, info));
        // The AntiDialogManager serves as the connection's Callback, so it hears of timeouts,
        // failures and the connected service. VERSION goes along as the connect extra.
        boolean bound = SDKConnection.getInstance().connect(sApplication, info, VERSION,
                AntiDialogManager.getInstance());
        // The code only says whether bindService accepted the bind (0) or not (-1), not whether
        // the service has answered yet. The login-method list passed here is always empty.
        if (listener != null) {
            listener.finishInitProcess(new ArrayList<String>(), bound ? 0 : -1);
        }
    }

    public static Context getApplicationContext() {
        return sApplication;
    }

    /** Whether the game-center app with its service is on the phone. */
    public static boolean isSdkServiceExist(Context context) {
        // Only resolves the service intent; nothing is bound.
        return SDKConnection.isServiceInstalled(context);
    }

    public static void EnableCrashNotice(Activity activity, SdkInitResult.CrashNotice notice) {
        EnableCrashNotice(activity, ForceInterceptActivity.class, notice);
    }

    /** Shows the page that stops the game while the crash notice is on. */
    public static void EnableCrashNotice(Activity activity, Class<?> page, SdkInitResult.CrashNotice notice) {
        Intent intent = new Intent(activity, page);
        // The notice travels under EXTRA_CRASH_NOTICE for the opened page to read back.
        intent.putExtra(EXTRA_CRASH_NOTICE, notice);
        activity.startActivity(intent);
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        miLogin(activity, listener, null);
    }

    /**
     * Logs in: through the game-center service when it is installed, else through the SDK's own
     * login page. loginType null means the last account, silently.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener, String loginType) {
        // Saved statically so FirstButtonClickListener can repeat this login later with the same
        // listener.
        sLoginActivity = activity;
        sOnLoginProcessListener = listener;
        MiAntiSDK.setActivity(activity);
        setTouch(true);
        // When the service is installed it is used. A null loginType gives an automatic login; any
        // other value gives a manual one and is passed on as extra data.
        if (isSdkServiceExist(activity)) {
            SDKAccountUtil.startLogin(activity, listener, loginType == null ? LoginType.AUTO : LoginType.MANUAL,
                    loginType);
        } else {
            // Without the service, LoginResultRunnable runs on the work executor. Its first
            // argument is true only for the null-type, silent case.
            AppExecutors.getInstance().getWorkExecutor().execute(
                    new LoginResultRunnable(loginType == null, activity, listener));
        }
    }

    /** Pays: through the game-center service when connected or installed, else through the SDK pay list. */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        MiAntiSDK.setActivity(activity);
        setTouch(true);
        // A live binding is enough on its own; otherwise a service that is installed but not yet
        // bound still gets the pay task.
        if (SDKConnection.getService() != null || isSdkServiceExist(activity)) {
            AppExecutors.getInstance().getWorkExecutor().execute(new PayProcessTask(activity, buyInfo, listener));
        } else {
            // Called directly on the caller's thread, not queued.
            SDKPaymentUtil.startPayList(activity, buyInfo, listener);
        }
    }

    public void reportOrder(MiReportOrder order) {
        AppExecutors.getInstance().getExecutor().execute(new ReportOrderTask(this, order));
    }

    /** Asks the server whether this game version has a reward waiting. */
    public void requestReward(RewardListener listener) {
        try {
            // Any failure here, including a null sApplication before Init, goes to onError(-1) on
            // the caller's thread, and no task is queued.
            PackageInfo info = sApplication.getPackageManager().getPackageInfo(sApplication.getPackageName(), 0);
            AppExecutors.getInstance().getExecutor().execute(
                    new RewardQueryTask(this, sApplication.getPackageName(), info, listener));
        } catch (Exception e) {
            listener.onError(-1);
        }
    }

    /** Unbinds the game-center service. */
    public void shutdown() {
        // Returns at once; the unbinding happens later on the work executor.
        AppExecutors.getInstance().getWorkExecutor().execute(new ServiceShutdownTask(this));
    }

    public MiAppInfo getMiAppInfo() {
        return appInfo;
    }

    public String getVersion() {
        return VERSION;
    }

    public MiAccountInfo getMiAccountInfo() {
        // Null until Init has set appInfo.
        return appInfo == null ? null : appInfo.getAccount();
    }

    public MilinkAccountProps getMilinkAccountProps() {
        return milinkAccountProps;
    }

    public void setMilinkAccountProps(MilinkAccountProps props) {
        this.milinkAccountProps = props;
    }

    public String getFuidFromService() {
        // Null until setMilinkAccountProps has supplied props.
        return milinkAccountProps == null ? null : milinkAccountProps.fuid;
    }

    /** Tells the player the game-center app must be updated. */
    public void sendToastMsg() {
        // If foregroundActivity is set but its activity has been collected, get() yields null and
        // no toast is posted. sLoginActivity is used only when no weak reference exists.
        Activity activity = foregroundActivity != null ? foregroundActivity.get() : sLoginActivity;
        // Nothing is posted when Init never ran, since Init creates MainHandler.
        if (activity != null && MainHandler != null) {
            MainHandler.post(new ToastRunnable(activity));
        }
    }

    /**
     * True when the service says another account is signed in now (code -18006): the player is
     * asked to log in again.
     */
    public boolean checkUserChanged(Activity activity, int code) {
        // Any other code is left to the caller; only -18006 counts as a changed user.
        if (code != -18006) {
            return false;
        }
        if (MainHandler != null) {
            // The dialog is posted to the main thread, so this may be called from a worker.
            // Without MainHandler the call still returns true but shows nothing.
            MainHandler.post(new TwoButtonDialogTask(this, activity));
        }
        return true;
    }

    public void sendLogToSDKSerivce(String log) {
        Logger.i(TAG, log);
    }

    /** The game no longer runs inside the Hy host. */
    public void exitFromHy() {
        // Only clears the flag that Init set from HyUtils.
        hyMode = false;
    }
}
