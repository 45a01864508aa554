/*
 * A registry of service objects: for each contract type, its implementations by index.
 */
package app.cache.ui.message.api;

import android.util.SparseArray;

import java.util.HashMap;

public interface ObjectCache {
    HashMap<Class, SparseArray<Object>> getCache();
}
