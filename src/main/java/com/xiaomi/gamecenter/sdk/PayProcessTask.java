/*
 * Runs one payment for a MiBuyInfo and reports a result code to
 * OnPayProcessListener.finishPayProcess. On ROMs other than two named ones it first starts an
 * activity in SdkGlobals.targetPackageName and waits 500 ms, then checks the order and the service
 * state and calls miUniPay. Failure paths call SDKPaymentUtil.handlePayFailure and report -18003,
 * except that another non-zero service code is passed through unchanged. When checkUserChanged
 * returns true, run returns without calling the listener.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

import app.core.AppInitializer.Encoded.Payload.StringDecoder;
import app.core.AppInitializer.Encoded.Payload.StringDecoder2;

public class PayProcessTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final Activity activity;

    public final MiBuyInfo payInfo;

    public final OnPayProcessListener listener;

    public PayProcessTask(Activity activity, MiBuyInfo payInfo, OnPayProcessListener listener) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On ROMs other than the two checked here, start a component of the target package first
        OSUtils.ROM rom = OSUtils.getRom();
        // rom.name() is the enum constant's name, compared to each decoded string without regard
        // to case.
        if (!StringDecoder.decode(new byte[]{}, 229).equalsIgnoreCase(rom.name())
                && !StringDecoder.decode(new byte[]{}, 219).equalsIgnoreCase(rom.name())) {
            Intent intent = new Intent();
            ComponentName component = new ComponentName(SdkGlobals.targetPackageName,
                    StringDecoder2.decode(new byte[]{}, 179));
            try {
                intent.setComponent(component);
                intent.setAction(StringDecoder.decode(new byte[]{}, 67));
                activity.startActivity(intent);
                // Blocks this thread for 500 ms before paying; a failed start or an interrupt is
                // only printed and payment still goes ahead.
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MiCommplatform inst = MiCommplatform.getInstance();
        try {
            int code;
            // An invalid order is rejected before the service is queried or called.
            if (!payInfo.isValid()) {
                code = -18003;
                inst.setTouch(false);
                SDKPaymentUtil.handlePayFailure();
                listener.finishPayProcess(code);
                return;
            }
            int getServiceState = SDKConnection.getServiceState();
            // Any non-zero state counts as unavailable and is reported as -18003, like an invalid
            // order.
            if (getServiceState != 0) {
                code = -18003;
                inst.setTouch(false);
                SDKPaymentUtil.handlePayFailure();
                listener.finishPayProcess(code);
                return;
            }
            code = SDKConnection.getService().miUniPay(payInfo, inst.getVersion(), null);
            inst.setTouch(false);
            // -18008 shows a toast and reaches the listener as -18003, never as itself.
            if (code == -18008) {
                inst.sendToastMsg();
                SDKPaymentUtil.handlePayFailure();
                listener.finishPayProcess(-18003);
                return;
            } else if (inst.checkUserChanged(activity, code)) {
                return;
            } else {
                // Success records events 153 and 3091 and calls SDKAccountUtil.onPaySuccess before
                // the listener gets 0; other codes reach it unchanged, e.g. -5 is passed as -5.
                if (code == 0) {
                    DataCollectFactory.getInstance()
                            .trackNum(new OneTrackNumBean.Builder()
                                    .num(153)
                                    .eventType(StringDecoder2.decode(new byte[]{}, 169)).build());
                    DataCollectFactory.getInstance()
                            .trackNum(new OneTrackNumBean.Builder()
                                    .num(3091)
                                    .eventType(StringDecoder.decode(new byte[]{}, 80)).build());
                    SDKAccountUtil.onPaySuccess(activity);
                } else {
                    SDKPaymentUtil.handlePayFailure();
                }
                listener.finishPayProcess(code);
                inst.sendLogToSDKSerivce(StringDecoder.decode(new byte[]{}, 247) + code);
                return;
            }
        } catch (Exception e) {
            // Reached also when a listener callback above throws, so the listener can then be
            // called a second time with -18003.
            inst.sendLogToSDKSerivce(StringDecoder.decode(new byte[]{}, 237) + e.toString());
            e.printStackTrace();
            // Guarded on its own so an exception from the failure handling or the listener cannot
            // escape run.
            try {
                inst.setTouch(false);
                SDKPaymentUtil.handlePayFailure();
                listener.finishPayProcess(-18003);
                return;
            } catch (Exception nested) {
                nested.printStackTrace();
                return;
            }
        } finally {
            // Runs after every return in the try, so setTouch(false) is applied even when an
            // exception escapes the catch.
            inst.setTouch(false);
        }
    }
}
