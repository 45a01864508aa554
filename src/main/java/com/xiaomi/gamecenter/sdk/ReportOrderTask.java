/*
 * Reports one order in the background. It first records a counter event with num 10000, then sends
 * the stored MiReportOrder through ReqReportOrder with the app-wide application and appInfo.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.milink.ReqReportOrder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * 上报订单task
 */
public class ReportOrderTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiReportOrder reportOrder;
    public final MiCommplatform commPlatform;

    public ReportOrderTask(MiCommplatform miCommplatform, MiReportOrder order) {
        this.commPlatform = miCommplatform;
        this.reportOrder = order;
    }

    @Override
    public void run() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 193, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Tracking runs before sending, so the event is recorded even if the send fails. Any
        // Throwable from either step is swallowed and never leaves run.
        try {
            DataCollectFactory.getInstance().trackNum(
                    new OneTrackNumBean.Builder()
                            .num(10000)
                            .eventType(StringDecoder2.decode(new byte[]{}, 59)).build());
            ReqReportOrder.send(MiCommplatform.sApplication, reportOrder, MiCommplatform.appInfo);
        } catch (Throwable ignored) {
        }
    }
}
