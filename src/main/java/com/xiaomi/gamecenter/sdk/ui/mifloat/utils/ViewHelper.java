package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Takes the float window's views out of where they hang, before they are added elsewhere.
 */
public class ViewHelper {

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static void detach(View view) {
        removeFromParent(view);
    }

    public static void adjustView(View view) {
        removeFromParent(view);
    }
}
