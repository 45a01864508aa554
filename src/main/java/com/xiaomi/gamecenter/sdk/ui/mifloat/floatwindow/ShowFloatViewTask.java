/*
 * Runnable that shows the floating view at a given position in the manager's container and marks
 * it as showing. It detaches the view, drops pending handler messages 1003, 1001 and 1012,
 * refreshes it, makes it visible and clears any attached animation. It then records page-view
 * events and adds the view to the container, then positions and refreshes it. Only after that does
 * it set the showing flag and report the show. The position object is supplied at construction and
 * only read when run executes.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewHelper;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * 显示浮窗
 */
public class ShowFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;
    public final MiFloatPosition position;

    public ShowFloatViewTask(MiFloatManager floatManager, MiFloatPosition position) {
        this.floatManager = floatManager;
        this.position = position;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Detaching first lets addView succeed even when the view is still attached from an
        // earlier show.
        ViewHelper.detach(MiFloatManager.mFloatView);
        MiFloatManager.getHandler(this.floatManager).removeMessages(1003);
        MiFloatManager.getHandler(this.floatManager).removeMessages(1001);
        MiFloatManager.getHandler(this.floatManager).removeMessages(1012);
        MiFloatManager.mFloatView.refresh();
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        // Clears any animation still attached to the view so it does not carry on once the view is
        // shown again.
        MiFloatManager.mFloatView.clearAnimation();
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 107)).curpageEventName(StringDecoder2.decode(new byte[]{}, 113)).curpageEventId(StringDecoder.decode(new byte[]{}, 23)).build());
        // The extra event is recorded only when the container's context is a NativeActivity; the
        // general event above is always recorded.
        if (MiFloatManager.getContainer(this.floatManager).getContext() instanceof NativeActivity) {
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 235)).curpageEventName(StringDecoder.decode(new byte[]{}, 234)).curpageEventId(StringDecoder2.decode(new byte[]{}, 102)).build());
        }
        MiFloatManager.getContainer(this.floatManager).addView(MiFloatManager.mFloatView);
        // Positioned after addView, so the coordinates are applied to a view already inside the
        // container, before the manager refresh.
        MiFloatManager.mFloatView.setPosition(this.position.getX(), this.position.getY());
        MiFloatManager.refreshFloat(this.floatManager);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 130) + this.position);
        // Set last, so the manager reports showing only after the view has been added, positioned
        // and refreshed.
        MiFloatManager.setShowing(this.floatManager, true);
        MiFloatDataReport.reportFloatShown();
    }
}
