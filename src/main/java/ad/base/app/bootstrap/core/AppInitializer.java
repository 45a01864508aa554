/*
 * Hands out one lazily made AppInitializer; it keeps no application of its own and asks AdManager
 * on every call.
 */
package ad.base.app.bootstrap.core;

import android.app.Application;

import app.ads.bridge.AdManager;

// The application under a third name: AdManager holds it.
public class AppInitializer {
    public static AppInitializer instance;

    /**
     * Synchronized so that first calls racing from two threads still make only one instance.
     */
    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public Application getApplication() {
        return AdManager.getInstance().getApplication();
    }
}
