/*
 * Marks the floating view LEFT_HIDE when its hide-left animation starts and logs when it ends. It
 * keeps no state beyond the view it updates.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * 悬浮窗隐藏到左侧的动画监听器
 */
public class LeftHideAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView view;

    public LeftHideAnimationListener(MiFloatView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.status = MiFloatView.STATUS.LEFT_HIDE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only this callback goes through the patch proxy; a supported result skips the log.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1314, new Class[]{Animation.class},
                void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), StringDecoder2.decode(new byte[]{}, 124));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
