package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.res.Configuration;

/**
 * Screen changes the float window follows.
 */
public interface FloatEventListener {

    void onRotation(int rotation);

    void onConfigurationChanged(Configuration newConfig);

    void onSizeChanged(int h);
}
