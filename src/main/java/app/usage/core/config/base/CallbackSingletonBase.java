package app.usage.core.config.base;

import java.util.HashMap;

import app.notify.base.SingletonBase;

// The singleton registry under a second name, with the result callback its subclasses hand out.
public class CallbackSingletonBase extends SingletonBase {

    public interface ResultCallback {
        void onResult(String key, HashMap<String, String> params);
    }
}
