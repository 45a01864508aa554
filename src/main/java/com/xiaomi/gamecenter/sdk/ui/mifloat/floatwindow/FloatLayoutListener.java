/*
 * Reacts to rotation, configuration and size events for the floating window by updating the shared
 * MiFloatManager's position and driving its handler. Each callback first offers the call to
 * PatchProxy and returns at once if the result reports isSupported. onRotation sets position.y
 * from the screen height, subtracting the navigation bar height outside portrait. onSizeChanged
 * calls ScreenUtils.updateSize and refreshLayout, then sets position.width from the container's
 * measured width. onConfigurationChanged rebinds the context and, while the float is showing,
 * reschedules handler messages, refreshes the view and re-sends its dock side before an optional
 * relayout.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * 监听器
 */
public class FloatLayoutListener implements FloatEventListener {
    /**
     * Passed to PatchProxy at the start of every callback; when the proxy result reports
     * isSupported, the callback skips its own body entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    /**
     * Manager whose position, handler and container these callbacks read and write; context is the
     * source of every screen measurement here.
     */
    public final MiFloatManager floatManager;

    public FloatLayoutListener(MiFloatManager floatManager, Context context) {
        this.floatManager = floatManager;
        this.context = context;
    }

    @Override
    public void onRotation(int rotation) {
        if (PatchProxy.proxy(new Object[]{new Integer(rotation)}, this, changeQuickRedirect, false, 1261, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 0));
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 117) + rotation);
        int screenWidth = ScreenUtils.getScreenWidth(this.context);
        int screenHeight = ScreenUtils.getScreenHeight(this.context);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 198) + screenWidth + StringDecoder2.decode(new byte[]{}, 179) + screenHeight);
        ScreenUtils.isNearLeftEdge(this.context);
        ScreenUtils.isNearRightEdge(this.context);
        int navBarHeight = ScreenUtils.getNavBarHeight(this.context);
        // In portrait y is the full screen height; otherwise the navigation bar height is
        // subtracted, e.g. a screen height of 1080 with a bar of 126 gives y = 954.
        if (ScreenUtils.isPortrait(this.context)) {
            this.floatManager.position.y = screenHeight;
        } else {
            this.floatManager.position.y = screenHeight - navBarHeight;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 28) + this.floatManager.position);
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 185));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 1260, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rebinds the manager to this listener's context first, so the refresh and relayout below
        // work against it.
        MiFloatManager.setContext(this.floatManager, this.context);
        // Message and view work happens only while the float is showing; the relayout check below
        // runs either way.
        if (MiFloatManager.isFloatShowing(this.floatManager)) {
            // Pending 1000 and 1012 are dropped and 1002 is queued before 1003 and 1001 are
            // removed; the later removals do not touch the 1002 just sent.
            MiFloatManager.getHandler(this.floatManager).removeMessages(1000);
            MiFloatManager.getHandler(this.floatManager).removeMessages(1012);
            MiFloatManager.getHandler(this.floatManager).sendEmptyMessage(1002);
            MiFloatManager.getHandler(this.floatManager).removeMessages(1003);
            MiFloatManager.getHandler(this.floatManager).removeMessages(1001);
            // Refreshed before the dock checks so isDockedLeft and isDockedRight are read after
            // the refresh.
            MiFloatManager.mFloatView.refresh();
            // Left takes priority over right; if the view is docked on neither side, no dock
            // message is sent.
            if (MiFloatManager.mFloatView.isDockedLeft()) {
                MiFloatManager.getHandler(this.floatManager).sendEmptyMessage(1009);
            } else if (MiFloatManager.mFloatView.isDockedRight()) {
                MiFloatManager.getHandler(this.floatManager).sendEmptyMessage(1010);
            }
            MiFloatManager.refreshFloat(this.floatManager);
        }
        // Relayout is decided by the manager itself and is independent of whether the float is
        // showing.
        if (MiFloatManager.isNeedRelayout(this.floatManager)) {
            MiFloatManager.relayout(this.floatManager);
        }
    }

    @Override
    public void onSizeChanged(int h) {
        if (PatchProxy.proxy(new Object[]{new Integer(h)}, this, changeQuickRedirect, false, 1262, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 207));
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 97) + h);
        int screenWidth = ScreenUtils.getScreenWidth(this.context);
        int screenHeight = ScreenUtils.getScreenHeight(this.context);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 157) + screenWidth + StringDecoder2.decode(new byte[]{}, 133) + screenHeight);
        // Edge flags are read before updateSize, so they describe the state before the size change
        // is applied.
        boolean isNearLeftEdge = ScreenUtils.isNearLeftEdge(this.context);
        boolean isNearRightEdge = ScreenUtils.isNearRightEdge(this.context);
        ScreenUtils.updateSize(this.context);
        if (isNearLeftEdge || isNearRightEdge) {
            ScreenUtils.getNavBarHeight(this.context);
        }
        ScreenUtils.refreshLayout(this.context);
        // Guards only the logging; the container may be null here, which the width calculation
        // below also handles.
        if (MiFloatManager.getContainer(this.floatManager) != null) {
            Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 32) + MiFloatManager.getContainer(this.floatManager).getMeasuredHeight());
            Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 140) + MiFloatManager.getContainer(this.floatManager).getMeasuredWidth());
        }
        // Falls back to the screen width when the container is null or not yet measured, e.g. a
        // measured width of 0 on a 2340-wide screen gives position.width = 2340.
        int measuredWidth = MiFloatManager.getContainer(this.floatManager) != null ? MiFloatManager.getContainer(this.floatManager).getMeasuredWidth() : 0;
        if (measuredWidth <= 0) {
            measuredWidth = screenWidth;
        }
        this.floatManager.position.width = measuredWidth;
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 243) + this.floatManager.position);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 114));
    }
}
