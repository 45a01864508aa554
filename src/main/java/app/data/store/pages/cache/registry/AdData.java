/*
 * Contract that takes a Context with a String, a boolean with a String, and an int with a
 * DispatchTarget, and TaskController.bind accepts instances of it.
 */
package app.data.store.pages.cache.registry;

import android.content.Context;

public interface AdData {
    void resetWith(Context context, String title);

    void beginWith(boolean companionEnabled, String taskHandler);

    void attach(int volume, DispatchTarget configurations);
}
