/*
 * Context checks: a context is usable while it is not a finishing or destroyed Activity.
 */
package ads.impression.rx;

import android.app.Activity;
import android.content.Context;

public final class ContextUtils {
    public static boolean check(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
