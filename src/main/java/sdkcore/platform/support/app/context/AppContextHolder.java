/*
 * The application context for code that has none at hand (ContextHelper); it is the one
 * AdManager holds.
 */
package sdkcore.platform.support.app.context;

import android.content.Context;

import app.ads.bridge.AdManager;

public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AdManager.getInstance().getContext();
    }
}
