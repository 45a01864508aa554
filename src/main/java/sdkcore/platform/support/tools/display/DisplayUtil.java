/*
 * Display-size helper: converts dp to pixels with the context's display density.
 */
package sdkcore.platform.support.tools.display;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
