/*
 * ServiceContract subtype that receives an Activity's requestCode, resultCode and result Intent.
 */
package app.data.store.pages.cache.registry;

import android.app.Activity;
import android.content.Intent;

public interface ModuleHook extends ServiceContract {
    void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
