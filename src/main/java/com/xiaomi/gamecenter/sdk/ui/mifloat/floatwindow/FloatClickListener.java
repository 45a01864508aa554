/*
 * Forwards clicks on the floating view to that view's float callback. A click is dropped when the
 * patch proxy handles it, when an animation is flagged as running, or when the view's status is
 * NOTHING_CAN_DO. The animating flag and status it reads are written by the animation listeners in
 * this package.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;

/**
 * 悬浮窗点击监听器
 */
public class FloatClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView view;

    public FloatClickListener(MiFloatView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // When the patch proxy reports the call as supported, the rest of the body is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1309, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), StringDecoder.decode(new byte[]{}, 200) + MiFloatView.getFloatCallback(view));

        // Clicks during an animation are ignored; ToggleAnimationListener sets this flag on start
        // and clears it on end.
        if (MiFloatView.isAnimating(view)) {
            return;
        }

        // Both a usable status and a non-null callback are required, so a missing callback turns
        // the click into a no-op.
        if (view.status != MiFloatView.STATUS.NOTHING_CAN_DO && MiFloatView.getFloatCallback(view) != null) {
            MiFloatView.getFloatCallback(view).onFloatClick();
        }
    }
}
