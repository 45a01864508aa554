/*
 * Reads screen size, navigation bar height and orientation from the context's resources. It also
 * uses MiFloatManager's static float view and params to answer which edge the float is on, to copy
 * the screen size in, and to request a relayout. When there is no float view, both edge checks
 * return false and refreshLayout does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

/**
 * Screen size and orientation for the float window's layout.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getNavBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimension, and the height is then 0.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** Whether the float sits at the left edge. */
    public static boolean isNearLeftEdge(Context context) {
        // The context argument is unused; the side comes from the float's centre compared with
        // half the screen width.
        return MiFloatManager.mFloatView != null && !MiFloatManager.mFloatView.isAlignRight();
    }

    /** Whether the float sits at the right edge. */
    public static boolean isNearRightEdge(Context context) {
        return MiFloatManager.mFloatView != null && MiFloatManager.mFloatView.isAlignRight();
    }

    /** Takes the screen's current size into the float's geometry. */
    public static void updateSize(Context context) {
        MiFloatManager manager = MiFloatManager.getInstance();
        // Writes the full screen size into the manager's shared params object.
        manager.params.width = getScreenWidth(context);
        manager.params.height = getScreenHeight(context);
    }

    public static void refreshLayout(Context context) {
        if (MiFloatManager.mFloatView != null) {
            MiFloatManager.mFloatView.requestLayout();
        }
    }
}
