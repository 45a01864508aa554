package app.config.loader;

import android.content.Context;

// Keeps the screen density for pixel math once a screen has started.
public class MathUtils {
    public static float density = 1f;

    public static void initialize(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }
}
