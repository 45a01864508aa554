/*
 * Performs SDK initialization off the main thread by executing ReqSdkInit and reading the response
 * as an SdkInitResult. Code 200 applies the response config, updates floating-window config,
 * leaves Hy mode when active and may publish a crash notice. Code 1549 posts InitErrorToastTask to
 * the main handler. Any other code is ignored. A published notice is written to the static
 * MiCommplatform.crashNotice, which ActivityLifecycleCallback reads on each resume, and is enabled
 * at once on the current foreground activity.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.ReqSdkInit;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatUtils;
import com.xiaomi.gamecenter.sdk.utils.AsyncInitUtils;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import org.json.JSONObject;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * 初始化任务
 */
public class SdkInitTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiAppInfo appInfo;
    public final Context context;
    public final MiCommplatform commPlatform;

    public SdkInitTask(MiCommplatform comm, MiAppInfo appInfo, Context context) {
        this.commPlatform = comm;
        this.appInfo = appInfo;
        this.context = context;
    }

    @Override
    public void run() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 189, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        try {
            MiAppEntry entry = new MiAppEntry(appInfo);
            // The raw JSON response is kept because later steps read fields from it directly,
            // beside the parsed SdkInitResult.
            JSONObject object = new ReqSdkInit(context, entry).execute();
            SdkInitResult initResult = new SdkInitResult(object);
            // A null response would throw here or earlier, ending in the catch below.
            Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 10) + object.toString());
            if (initResult.getCode() == 200) {
                AsyncInitUtils.handleInitResult(object, appInfo);
                MiFloatUtils.getInstance().updateConfig(object.optString(StringDecoder2.decode(new byte[]{}, 58)));
                if (HyUtils.isHyMode(MiCommplatform.sApplication)) {
                    this.commPlatform.exitFromHy();
                }

                SdkInitResult.CrashNotice crashNotice = initResult.getCrashNotice();
                if (crashNotice != null && crashNotice.getStatus() == 1) {
                    Logger.i(StringDecoder.decode(new byte[]{}, 212));

                    // The notice is stored before enabling it, so activities that resume later
                    // also apply it through ActivityLifecycleCallback.
                    MiCommplatform.crashNotice = crashNotice;
                    OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(4160).build();
                    DataCollectFactory.getInstance().trackNum(numBean);
                    Logger.i(StringDecoder2.decode(new byte[]{}, 97) + MiCommplatform.foregroundActivity);
                    // Both checks are needed: the reference is null until an activity has resumed,
                    // and its referent is null once that activity has been collected.
                    if (MiCommplatform.foregroundActivity != null && MiCommplatform.foregroundActivity.get() != null) {
                        MiCommplatform.EnableCrashNotice(MiCommplatform.foregroundActivity.get(), crashNotice);
                    }
                }
                // This is logged at error level on every code-200 result, whether or not a crash
                // notice was found.
                Logger.e(StringDecoder2.decode(new byte[]{}, 159));
            } else if (initResult.getCode() == 1549) {
                // With no MainHandler the 1549 case shows nothing.
                if (MiCommplatform.MainHandler != null) {
                    MiCommplatform.MainHandler.post(new InitErrorToastTask(this));
                }
            }
        } catch (Exception e) {
            // Any exception, including JSON or request failures, is logged with its stack trace
            // and not rethrown.
            Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 199) + Logger.getStackTraceString(e));
        }
    }

}
