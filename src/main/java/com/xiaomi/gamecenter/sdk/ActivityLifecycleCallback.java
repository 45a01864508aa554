/*
 * Ties SDK overlays and shared state to the host app's activity lifecycle. On resume it attaches
 * the floating window and message overlays to the activity and keeps it in the static
 * MiCommplatform.foregroundActivity. It also shows waiting notices and applies a stored crash
 * notice. On pause it dismisses the anti dialog, pauses the SDK connection and detaches the
 * floating window. On app exit it clears the activity held by MiAntiSDK and releases the message,
 * float window and float menu managers. SdkInitTask writes MiCommplatform.crashNotice and reads
 * foregroundActivity, so the two classes meet through these static fields.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.jar.watcher.ActivityStateListener;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import java.lang.ref.WeakReference;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;

/**
 * activity生命周期监听
 */
public class ActivityLifecycleCallback implements ActivityStateListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commPlatform;

    public ActivityLifecycleCallback(MiCommplatform commPlatform) {
        this.commPlatform = commPlatform;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // If a patch handles this call, proxy.isSupported is true and the patch replaces the whole
        // body. The same guard starts every method here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 197, new Class[]{Activity.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        MiFloatManager.getInstance().attach(activity);
        MiMsgManager.getInstance().attach(activity);
        // A WeakReference lets the activity be garbage collected after it is destroyed, so readers
        // such as SdkInitTask must check get() for null.
        MiCommplatform.foregroundActivity = new WeakReference<>(activity);
        NoticeManager.getInstance().showWaiting();
        //判断页面
        if (!activity.getLocalClassName().equals(StringDecoder.decode(new byte[]{}, 43))) {
            // SdkInitTask stores crashNotice only when its status is 1. This check lets activities
            // that resume after init also get the notice. It skips the one activity whose local
            // class name matches the decoded name.
            if (MiCommplatform.crashNotice != null && MiCommplatform.crashNotice.getStatus() == 1) {
                // This overload also receives ForceInterceptActivity.class, which SdkInitTask's
                // two-argument call does not pass.
                MiCommplatform.EnableCrashNotice(activity, ForceInterceptActivity.class, MiCommplatform.crashNotice);
            }
        }
    }

    /**
     * Name-only notifications are ignored; only the Activity-based callbacks act.
     */
    @Override
    public void onActivityNameResumed(String activityName) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 198, new Class[]{Activity.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        AntiDialogManager.getInstance().dismissDialog();
        SDKConnection.getInstance().onPause();
        MiFloatManager.getInstance().detach();
    }

    @Override
    public void onActivityNamePaused(String activityName) {
    }

    @Override
    public void onAppExit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        MiAntiSDK.setActivity((Activity) null);
        SDKMessageManager.getInstance().release();
        MiFloatManager.getInstance().release();
        FloatMenuManager.getInstance().release();
    }
}
