/*
 * Single-method contract that hands an Android Context to the implementer.
 */
package app.data.store.pages.cache.registry;

import android.content.Context;

public interface ContextReceiver {
    void reset(Context connection);
}
