/*
 * Holds a static map from DispatchTarget to a SparseArray whose key 0 is one DispatchTargetImpl, created
 * once when the class loads.
 */
package com.zalvilix;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.validation.DispatchTargetImpl;
import app.cache.ui.message.api.ObjectCache;
import app.data.store.pages.cache.registry.DispatchTarget;

public final class DispatchRegistry implements ObjectCache {
    private static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();
    static {
        SparseArray<Object> instances = new SparseArray<>();
        instances.put(0, new DispatchTargetImpl());
        providers.put(DispatchTarget.class, instances);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getCache() {
        // Callers share this one mutable map, so changes made through it show in every instance.
        return providers;
    }
}
