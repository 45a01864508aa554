/*
 * Contract that takes an Android Context through attach and a String through reset.
 */
package app.data.store.pages.cache.registry;

import android.content.Context;

public interface AssetPathResolver {
    void attach(Context con);

    void reset(String in);
}
