/*
 * Holds a static map from BindingTarget to a SparseArray whose key 0 is one
 * AppLifecycleServiceImpl, filled once when the class loads.
 */
package com.jalnenor;

import android.util.SparseArray;

import java.util.HashMap;

import app.cache.sync.AppLifecycleServiceImpl;
import app.cache.ui.message.api.ObjectCache;
import app.data.store.pages.cache.registry.BindingTarget;

public final class BindingRegistry implements ObjectCache {

    private static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> instances = new SparseArray<>();
        instances.put(0, new AppLifecycleServiceImpl());
        providers.put(BindingTarget.class, instances);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getCache() {
        // Every instance returns the same static map, not a copy.
        return providers;
    }
}
