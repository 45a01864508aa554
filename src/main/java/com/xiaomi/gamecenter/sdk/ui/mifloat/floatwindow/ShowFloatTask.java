/*
 * Runnable that opens the float's menu. It resets the manager's queued messages, prepares the
 * float view, and works out where the menu goes from the float's position and the manager's params
 * size. It then adds the mask and menu content to the root layout and marks the manager as
 * showing. Exceptions are printed, not rethrown.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewHelper;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class ShowFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final MiFloatView floatView;
    public final View contentView;

    public ShowFloatTask(MiFloatManager manager, MiFloatView floatView, View contentView) {
        this.manager = manager;
        this.floatView = floatView;
        this.contentView = contentView;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // 1000 is removed before it is sent again, so only one copy is queued; 1012 and 1001
            // are dropped without replacement.
            MiFloatManager.getHandler(this.manager).removeMessages(1000);
            MiFloatManager.getHandler(this.manager).removeMessages(1012);
            MiFloatManager.getHandler(this.manager).removeMessages(1001);
            MiFloatManager.getHandler(this.manager).sendEmptyMessage(1000);
            int menuViewWidth = FloatMenuManager.getInstance().getMenuWidth();
            int menuViewHeight = FloatMenuManager.getInstance().getMenuHeight();
            this.floatView.prepareShow();
            this.floatView.cancelHideAnim();
            // Position and width are read before updateSize(), so the layout below uses the values
            // from before that call.
            int floatX = this.floatView.getFloatX();
            int floatY = this.floatView.getFloatY();
            int floatWidth = this.floatView.getFloatWidth();
            this.floatView.updateSize();
            int screenWidth = this.manager.params.width;
            int screenHeight = this.manager.params.height;
            // Menu sits beside the float view; it flips to the right edge when the view is on the right half
            int layoutX = floatX + floatWidth / 2 < screenWidth / 2 && !this.floatView.isAlignRight()
                    ? floatWidth : screenWidth - floatWidth - menuViewWidth;
            // With screen height 1920 and menu height 600: floatY 300 fits since 1920 > 900,
            // giving 300; floatY 1500 gives 2100, which does not fit, so the menu moves up to 1920
            // - 600 = 1320.
            int layoutY = screenHeight > floatY + menuViewHeight ? floatY : screenHeight - menuViewHeight;
            // A View that already has a parent cannot be added to another, so the content is
            // detached first; this lets the task run again with the same view.
            ViewHelper.removeFromParent(this.contentView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(menuViewWidth, menuViewHeight);
            params.leftMargin = layoutX;
            params.topMargin = layoutY;
            Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 117) + layoutX
                    + StringDecoder.decode(new byte[]{}, 83) + layoutY);
            // The mask is added before the content, so in the FrameLayout the menu is drawn above
            // the mask.
            MiFloatManager.getRootLayout(this.manager).addView(MiFloatManager.getMaskView(this.manager));
            MiFloatManager.getRootLayout(this.manager).addView(this.contentView, params);
            MiFloatManager.setShowing(this.manager, true);
            MiFloatManager.mFloatView.prepareShow();
            MiFloatDataReport.reportFloatShown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
