/*
 * Holds the callback EventCounter gives a watched event's parameters to, once it is counted.
 */
package app.usage.tracker;

import java.util.HashMap;

public final class BaseActivity {

    private BaseActivity() {
    }

    public interface ResultCallback {
        void onResult(String key, HashMap<String, String> params);
    }
}
