/*
 * Reacts to the float view's callbacks by driving the manager's Handler, close view and saved
 * position. Clicks, edge restores and show events cancel queued messages and hide animations. Idle
 * events schedule a delayed message 1003, so the float's automatic behaviour only starts after a
 * quiet period. Every callback reads shared state through MiFloatManager's static accessors and
 * the static mFloatView, so the manager must have that view set before callbacks arrive.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.PositionHelper;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class FloatEventHandler implements FloatCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public FloatEventHandler(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFloatShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An open close view is dismissed first so it does not stay on screen over the float as it
        // reappears.
        if (MiFloatManager.getCloseView(this.manager) != null && MiFloatManager.getCloseView(this.manager).isShown()) {
            this.manager.dismissCloseView();
        }
        MiFloatManager.restoreFloatState(this.manager);
        MiFloatManager.removeFloatViews(this.manager);
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        // Removing 1003 cancels the delayed message queued by onFloatIdle, so a float that has
        // just been shown is not acted on by an idle timer left over from before.
        MiFloatManager.getHandler(this.manager).removeMessages(1003);
        MiFloatManager.getHandler(this.manager).removeMessages(1001);
        MiFloatManager.mFloatView.cancelHideAnim();
    }

    @Override
    public void onPositionChanged(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 1257, new Class[]{Integer.TYPE,
                Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 204) + x
                + StringDecoder.decode(new byte[]{}, 76) + y);
        // Every position change is written through PositionHelper at once, so with a drag that
        // reports often, each report becomes a save.
        MiFloatPosition position = new MiFloatPosition();
        position.setX(x);
        position.setY(y);
        PositionHelper.savePosition(MiFloatManager.getContext(this.manager), position);
    }

    @Override
    public void onEdgeHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pending message 1001 is dropped first. Only the LEFT_HIDE and RIGHT_HIDE statuses
        // restore the view, from the matching side; any other status leaves the view as it is.
        MiFloatManager.getHandler(this.manager).removeMessages(1001);
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            MiFloatManager.mFloatView.cancelHideAnim();
            MiFloatManager.mFloatView.restoreFromLeft();
        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            MiFloatManager.mFloatView.cancelHideAnim();
            MiFloatManager.mFloatView.restoreFromRight();
        }
    }

    @Override
    public void onFloatClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In NORMAL or DISABLE status a click toggles the close view: it is dismissed if shown,
        // otherwise shown, and both timer messages are cleared. In any other status, message 1002
        // is cancelled and 1011 is sent at once, with no delay.
        MiFloatManager.cancelPendingHide(this.manager);
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.NORMAL
                || MiFloatManager.mFloatView.status == MiFloatView.STATUS.DISABLE) {
            MiFloatManager.getHandler(this.manager).removeMessages(1003);
            MiFloatManager.getHandler(this.manager).removeMessages(1001);
            if (MiFloatManager.getCloseView(this.manager) != null
                    && MiFloatManager.getCloseView(this.manager).isShown()) {
                this.manager.dismissCloseView();
            } else {
                MiFloatManager.showCloseView(this.manager);
            }
        } else {
            MiFloatManager.getHandler(this.manager).removeMessages(1002);
            MiFloatManager.getHandler(this.manager).sendEmptyMessage(1011);
        }
    }

    @Override
    public void onFloatDisable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 83));
        MiFloatManager.removeFloatViews(this.manager);
        MiFloatManager.cancelPendingHide(this.manager);
        // Nothing more happens unless the float is enabled. With a saved position the float
        // resumes; without one the view is made unclickable and disabled, set to NOTHING_CAN_DO,
        // and the disable dialog is shown.
        if (MiFloatManager.isFloatEnabled(this.manager)) {
            if (PositionHelper.isPositionSaved(MiFloatManager.getContext(this.manager))) {
                MiFloatManager.resumeFloat(this.manager);
            } else {
                MiFloatManager.mFloatView.setClickable(false);
                MiFloatManager.mFloatView.setEnabled(false);
                MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
                MiFloatManager.showDisableDialog(this.manager);
            }
        }
    }

    @Override
    public void onToggleAnimationEnd() {
        // No PatchProxy guard of its own; it reuses onFloatIdle, whose guard then applies.
        onFloatIdle();
    }

    @Override
    public void onFloatIdle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // While the close view is shown no idle timer is scheduled, so the float is not acted on
        // while the user still has the close option open.
        if (MiFloatManager.getCloseView(this.manager) != null && MiFloatManager.getCloseView(this.manager).isShown()) {
            return;
        }
        // Removing before sending keeps at most one 1003 message queued. Each idle event restarts
        // the IDLE_DELAY_MS countdown instead of adding a second message.
        MiFloatManager.getHandler(this.manager).removeMessages(1003);
        MiFloatManager.getHandler(this.manager).sendEmptyMessageDelayed(1003, MiFloatManager.IDLE_DELAY_MS);
    }
}
