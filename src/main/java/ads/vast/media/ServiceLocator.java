/*
 * Lazily creates one AccountApi on first use and returns that same object through both
 * getAccountApi and getPluginApi.
 */
package ads.vast.media;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ServiceLocator {
    public static final Lazy accountApiLazy = LazyKt.lazy(ServiceLocatorInitializer.INSTANCE);

    /**
     * Returns the AccountApi instance, so callers of either getter share one object.
     */
    public static final PluginApi pluginApi() {
        return getPluginApi();
    }

    public static final PluginApi getPluginApi() {
        return getAccountApi();
    }

    public static final AccountApi getAccountApi() {
        return (AccountApi) accountApiLazy.getValue();
    }
}
