package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.log.Logger;

/**
 * The "hide float" dialog's check box (shake to show it again).
 */
public class CheckBoxClickListener implements View.OnClickListener {
    public final InflateRunnable runnable;

    public CheckBoxClickListener(InflateRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        Logger.d(MiFloatManager.getTag(), "shake to restore " + ((CheckBox) v).isChecked());
    }
}
