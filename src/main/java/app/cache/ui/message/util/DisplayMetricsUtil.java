package app.cache.ui.message.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

// dp-to-px and screen size. app.bootstrap.AdUtils.DisplayMetricsUtil is the same helper.
public class DisplayMetricsUtil {

    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dp(context, dp);
    }

    // The screen width in px; the caller's count does not change it.
    public static int getScreenWidth(Activity activity, int count) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
