/*
 * Hides the root view of the clicked button, so the whole dialog content disappears and the game
 * carries on with its current account.
 */
package com.xiaomi.gamecenter.sdk;

import android.view.View;

/**
 * Account-changed dialog, second button: keep playing as is.
 */
public class SecondButtonClickListener implements View.OnClickListener {

    public final TwoButtonDialogTask task;

    public SecondButtonClickListener(TwoButtonDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        v.getRootView().setVisibility(View.GONE);
    }
}
