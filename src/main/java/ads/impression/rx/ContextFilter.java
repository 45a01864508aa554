/*
 * Accepts or rejects a Context.
 */
package ads.impression.rx;

import android.content.Context;

public interface ContextFilter {
    boolean accept(Context context);
}
