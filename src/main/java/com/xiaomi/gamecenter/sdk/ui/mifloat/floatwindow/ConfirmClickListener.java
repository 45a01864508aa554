package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewHelper;

/**
 * "Hide float" dialog, confirm: the dialog and the float go; with the box checked, a shake of the
 * phone brings the float back.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final InflateRunnable runnable;
    public final View coverView;
    public final CheckBox checkBox;

    public ConfirmClickListener(InflateRunnable runnable, View coverView, CheckBox checkBox) {
        this.runnable = runnable;
        this.coverView = coverView;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        MiFloatManager manager = runnable.manager;
        ViewHelper.removeFromParent(MiFloatManager.getDialogView(manager));
        ViewHelper.removeFromParent(coverView);
        manager.hide();
        MiFloatManager.getHandler(manager).post(new ShowToastTask(manager));
        if (checkBox.isChecked()) {
            MiFloatManager.showShakeDialog(manager, null);
        }
    }
}
