package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

/**
 * Soft-keyboard show/hide, as seen from the change of an activity's visible height.
 */
public class AndroidBug54971Workaround {

    public interface KeyboardStateListener {
        void onKeyboardShow(int visibleDelta);

        void onKeyboardHide(int visibleDelta);
    }
}
