package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

/**
 * What the float view tells its manager.
 */
public interface FloatCallback {

    void onFloatShown();

    void onPositionChanged(int x, int y);

    void onEdgeHide();

    void onFloatClick();

    void onFloatDisable();

    void onFloatIdle();

    void onToggleAnimationEnd();
}
