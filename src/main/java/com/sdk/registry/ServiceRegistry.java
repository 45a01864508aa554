/*
 * Supplies an ObjectCache map built once in the static initializer, keyed by class, holding one
 * AppCore under index 0 for ExtendedTaskHandler.
 */
package com.sdk.registry;

import android.util.SparseArray;

import java.util.HashMap;

import app.usage.tracker.AppCore;
import app.cache.ui.message.api.ObjectCache;
import app.data.store.pages.cache.registry.ExtendedTaskHandler;

public final class ServiceRegistry implements ObjectCache {

    private static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<>();

    static {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new AppCore());
        serviceMap.put(ExtendedTaskHandler.class, array);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getCache() {
        // Returns the shared static map itself, so changes made through any instance show in every
        // instance.
        return serviceMap;
    }
}
