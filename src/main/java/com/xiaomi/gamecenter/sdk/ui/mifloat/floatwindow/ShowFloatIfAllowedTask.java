/*
 * Runnable that adds the floating view to the manager's container only when FloatUtils.isAllowed
 * accepts the container's context. When allowed, it detaches the view from any earlier parent,
 * records one page-view event, plus a second when the context is a NativeActivity, and then adds
 * the view. When refused, it records one different event and leaves the view as it is. Unlike
 * ShowFloatViewTask it sets no position, sends no handler messages and leaves the showing flag
 * unchanged.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewHelper;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * 显示浮窗
 */
public class ShowFloatIfAllowedTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;

    public ShowFloatIfAllowedTask(MiFloatManager floatManager) {
        this.floatManager = floatManager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The container is dereferenced without a null check, so it must exist before this task
        // runs.
        if (FloatUtils.isAllowed(MiFloatManager.getContainer(this.floatManager).getContext())) {
            // Detaching first avoids the IllegalStateException that addView throws for a view that
            // already has a parent.
            ViewHelper.detach(MiFloatManager.mFloatView);
            if (MiFloatManager.getContainer(this.floatManager).getContext() instanceof NativeActivity) {
                DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 190)).curpageEventName(StringDecoder2.decode(new byte[]{}, 223)).curpageEventId(StringDecoder2.decode(new byte[]{}, 249)).build());
            }
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 85)).curpageEventName(StringDecoder2.decode(new byte[]{}, 228)).curpageEventId(StringDecoder2.decode(new byte[]{}, 178)).build());
            MiFloatManager.getContainer(this.floatManager).addView(MiFloatManager.mFloatView);
            // Returning here keeps the refusal event below from also being recorded.
            return;
        }
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 169)).curpageEventName(StringDecoder.decode(new byte[]{}, 128)).curpageEventId(StringDecoder.decode(new byte[]{}, 116)).build());
    }
}
