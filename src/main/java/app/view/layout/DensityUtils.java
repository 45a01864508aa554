/*
 * dp to px for ViewLayoutStyle: the app's DisplayMetricsUtil.dp under this package's name.
 */
package app.view.layout;

import android.content.Context;

import app.cache.ui.message.util.DisplayMetricsUtil;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayMetricsUtil.dp(context, dp);
    }
}
