/*
 * Marks the floating view RIGHT_HIDE when its hide-right animation starts. When the animation
 * ends, it swaps the icon image to a drawable looked up by name, but only while the icon is
 * visible, and then logs.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;

/**
 * 悬浮窗隐藏到右侧的动画监听器
 */
public class RightHideAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView view;

    public RightHideAnimationListener(MiFloatView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.status = MiFloatView.STATUS.RIGHT_HIDE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1305, new Class[]{Animation.class},
                void.class).isSupported) {
            return;
        }
        // An invisible or gone icon keeps its current image. The drawable id is resolved by name
        // at run time through ResourceUtils against the view's context.
        if (MiFloatView.getIconView(view).getVisibility() == View.VISIBLE) {
            int resId = ResourceUtils.getDrawableId(view.getContext(), StringDecoder.decode(new byte[]{}, 66));
            MiFloatView.getIconView(view).setImageResource(resId);
        }
        Logger.d(MiFloatView.getLogTag(), StringDecoder.decode(new byte[]{}, 146));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
