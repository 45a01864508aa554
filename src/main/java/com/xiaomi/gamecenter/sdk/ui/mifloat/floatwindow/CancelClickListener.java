package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewHelper;

/**
 * "Hide float" dialog, cancel: the dialog goes and the float comes back as it was.
 */
public class CancelClickListener implements View.OnClickListener {
    public final InflateRunnable runnable;
    public final View coverView;

    public CancelClickListener(InflateRunnable runnable, View coverView) {
        this.runnable = runnable;
        this.coverView = coverView;
    }

    @Override
    public void onClick(View v) {
        ViewHelper.removeFromParent(MiFloatManager.getDialogView(runnable.manager));
        ViewHelper.removeFromParent(coverView);
        MiFloatManager.resumeFloat(runnable.manager);
    }
}
