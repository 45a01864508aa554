/*
 * Sets the floating view back to NORMAL when the reset animation starts and logs at info level
 * when it ends. ShowAnimationListener makes the same status update.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;

/**
 * 恢复动画监听器
 */
public class ResetAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView view;

    public ResetAnimationListener(MiFloatView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.status = MiFloatView.STATUS.NORMAL;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1306, new Class[]{Animation.class},
                void.class).isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), StringDecoder.decode(new byte[]{}, 14));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
