/*
 * Saves and loads the float's x and y in a private shared-preferences file; getPosition returns
 * null until savePosition has run at least once.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the float window's last position, where the player left it.
 */
public class PositionHelper {

    private static final String PREFS = "mifloat_position";
    private static final String KEY_X = "x";
    private static final String KEY_Y = "y";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void savePosition(Context context, MiFloatPosition position) {
        // apply writes in the background, and the width is not stored.
        prefs(context).edit().putInt(KEY_X, position.getX()).putInt(KEY_Y, position.getY()).apply();
    }

    public static boolean isPositionSaved(Context context) {
        // The x key alone marks a saved position, because savePosition always writes x and y
        // together.
        return prefs(context).contains(KEY_X);
    }

    /** The saved position, or null when none is saved. */
    public static MiFloatPosition getPosition(Context context) {
        if (!isPositionSaved(context)) {
            return null;
        }
        MiFloatPosition position = new MiFloatPosition();
        // The default of 0 only applies if y is somehow missing, since x has already been checked.
        position.setX(prefs(context).getInt(KEY_X, 0));
        position.setY(prefs(context).getInt(KEY_Y, 0));
        return position;
    }
}
