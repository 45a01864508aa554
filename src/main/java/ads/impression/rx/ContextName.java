/*
 * Pairs a required Context with an optional label. Only the context is null-checked, so the label
 * may be null.
 */
package ads.impression.rx;

import android.content.Context;

public final class ContextName {
    public final String label;
    public final Context context;

    public ContextName(Context context, String label) {
        Preconditions.assertNotNullParameter(context, "context");
        this.context = context;
        this.label = label;
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getLabel() {
        return this.label;
    }
}
