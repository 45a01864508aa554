/*
 * dp to px with the given context's display density, truncated toward zero like
 * app.layout.ConstraintAlignmentKt.dpToPx.
 */
package app.view.layout;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int windowStart(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
