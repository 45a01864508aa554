/*
 * Sets the floating view to NORMAL as its show animation starts and logs at info level once it
 * ends. It follows the same pattern as ResetAnimationListener.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * 显示动画监听器
 */
public class ShowAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView view;

    public ShowAnimationListener(MiFloatView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.status = MiFloatView.STATUS.NORMAL;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A supported proxy result skips only the log line; the status was already set in
        // onAnimationStart.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1315, new Class[]{Animation.class},
                void.class).isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), StringDecoder2.decode(new byte[]{}, 225));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
