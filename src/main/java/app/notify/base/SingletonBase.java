package app.notify.base;

import java.util.HashMap;

// Base of the app's singletons: one instance per class, made on first use by its no-arg constructor.
public class SingletonBase {
    public static final HashMap<Class<?>, Object> instances = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> clazz) {
        synchronized (instances) {
            Object instance = instances.get(clazz);
            if (instance == null) {
                try {
                    instance = clazz.newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                instances.put(clazz, instance);
            }
            return (T) instance;
        }
    }
}
