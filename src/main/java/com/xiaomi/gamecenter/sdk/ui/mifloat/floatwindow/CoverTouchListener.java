package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.MotionEvent;
import android.view.View;

/**
 * The mask under the "hide float" dialog takes every touch, so the game below gets none.
 */
public class CoverTouchListener implements View.OnTouchListener {
    public final InflateRunnable runnable;

    public CoverTouchListener(InflateRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
