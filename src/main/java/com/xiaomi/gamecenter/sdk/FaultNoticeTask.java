/*
 * Requests a fault notice for the app described by info and picks one of two paths. A notice with
 * status 0 opens ViewFaultNoticeActivity, with the notice and the app entry as extras. Any other
 * result starts the general notice request through NoticeManager, with a
 * FaultNoticeRequestListener built around this task. Any exception on either path is logged and
 * swallowed.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Intent;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;
import com.xiaomi.gamecenter.sdk.protocol.login.MessageRequest_GetFaultNotice;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;

import app.core.AppInitializer.Encoded.Payload.StringDecoder;
import app.core.AppInitializer.Encoded.Payload.StringDecoder2;

public class FaultNoticeTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform platform;
    public final MiAppInfo info;

    public FaultNoticeTask(MiCommplatform platform, MiAppInfo info) {
        this.platform = platform;
        this.info = info;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 211, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        try {
            MiAppEntry appEntity = new MiAppEntry(info);
            // request() returns its result directly, so run waits here until the fault notice
            // request has finished.
            FaultInfo faultInfo = new MessageRequest_GetFaultNotice(MiCommplatform.getApplicationContext(), appEntity).request();
            Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 111) + faultInfo);
            // A null result and any non-zero status are both treated as no fault notice; for
            // example status 1 falls back to the general notice request, and only status 0 reaches
            // the activity launch below.
            if (faultInfo == null || faultInfo.getStatus() != 0) {
                //没有故障公告
                NoticeManager.getInstance().requestNotice(MiCommplatform.sApplication, new FaultNoticeRequestListener(this));
                return;
            }
            Intent intent = new Intent(MiAntiSDK.getContext(), ViewFaultNoticeActivity.class);
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 220), faultInfo);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 79), appEntity);
            // The context comes from MiAntiSDK and is not known to be an Activity, and Android
            // requires this flag to start an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MiAntiSDK.getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, e.getMessage());
        }
    }
}
