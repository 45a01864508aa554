package app.config.data.store.cache;

import app.config.data.store.cache.registry.AppConfig;
import app.config.data.store.cache.registry.NativeVideoView;

/** The views shown now that must re-lay themselves out when the screen turns; each sets itself here while shown. */
public final class ViewRegistry {
    public static AppConfig appConfig;
    public static NativeVideoView nativeVideoView;

    private ViewRegistry() {
    }
}
