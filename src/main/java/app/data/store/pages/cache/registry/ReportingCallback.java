/*
 * ServiceContract subtype whose one method passes a Context, a title and a HashMap of String keys and
 * values.
 */
package app.data.store.pages.cache.registry;

import android.content.Context;

import java.util.HashMap;

public interface ReportingCallback extends ServiceContract {
    void report(Context context, String title, HashMap<String, String> map);
}
