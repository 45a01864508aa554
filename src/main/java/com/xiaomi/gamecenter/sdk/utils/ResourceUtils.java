/*
 * Turns resource names into ids in the app's own package; each getter fixes the resource type.
 * getIdentifier returns 0 when there is no match, and getId is the same lookup as getViewId.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

/**
 * Finds the SDK's resources by name (0 when there is none).
 */
public class ResourceUtils {

    private static int find(Context context, String name, String type) {
        // Looking up by name means the ids are found at run time instead of through the generated
        // R class.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getId(Context context, String name) {
        return getViewId(context, name);
    }

    public static int getColorId(Context context, String name) {
        return find(context, name, "color");
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static String getString(Context context, String name) {
        // A missing name gives id 0, and getString then throws Resources.NotFoundException.
        return context.getString(find(context, name, "string"));
    }
}
