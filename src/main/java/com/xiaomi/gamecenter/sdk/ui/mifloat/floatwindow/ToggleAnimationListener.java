/*
 * Locks the floating view for the length of a toggle animation and unlocks it afterwards. On start
 * it sets the animating flag and status DISABLE, and turns off enabled and clickable. On end it
 * re-enables the view, clears the flag, returns the status to NORMAL, notifies the float callback
 * and makes the background transparent. FloatClickListener reads the animating flag, so clicks are
 * dropped between the two callbacks.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * toggle动画监听器
 */
public class ToggleAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView view;

    public ToggleAnimationListener(MiFloatView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1311, new Class[]{Animation.class},
                void.class).isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), StringDecoder2.decode(new byte[]{}, 123));

        // The animating flag makes FloatClickListener return early, and disabling the view also
        // stops it from handling clicks.
        MiFloatView.setAnimating(view, true);
        view.status = MiFloatView.STATUS.DISABLE;

        view.setEnabled(false);
        view.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1312, new Class[]{Animation.class},
                void.class).isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), StringDecoder.decode(new byte[]{}, 214));

        // Only enabled is restored here; clickable keeps the false value set on start unless it is
        // changed elsewhere.
        view.setEnabled(true);
        MiFloatView.setAnimating(view, false);
        view.status = MiFloatView.STATUS.NORMAL;
        // A float callback must be set by the time the animation ends, because it is called
        // without a null check after the view is already unlocked.
        MiFloatView.getFloatCallback(view).onToggleAnimationEnd();
        // The background becomes transparent only after the callback has run.
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
