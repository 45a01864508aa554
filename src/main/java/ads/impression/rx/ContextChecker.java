/*
 * Accepts a context when ContextUtils.check does, rejecting a null context first.
 */
package ads.impression.rx;

import android.content.Context;

public final class ContextChecker implements ContextFilter {
    @Override
    public final boolean accept(Context context) {
        Preconditions.assertNotNullParameter(context, "context");
        return ContextUtils.check(context);
    }
}
