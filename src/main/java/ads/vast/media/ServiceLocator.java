/*
 * Lazily creates one CreativeFileApiImpl on first use and returns that same object through both
 * getCreativeFileApiImpl and getCreativeFileApi.
 */
package ads.vast.media;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ServiceLocator {
    public static final Lazy creativeFileApiLazy = LazyKt.lazy(ServiceLocatorInitializer.INSTANCE);

    /**
     * Returns the CreativeFileApiImpl instance, so callers of either getter share one object.
     */
    public static final CreativeFileApi creativeFileApi() {
        return getCreativeFileApi();
    }

    public static final CreativeFileApi getCreativeFileApi() {
        return getCreativeFileApiImpl();
    }

    public static final CreativeFileApiImpl getCreativeFileApiImpl() {
        return (CreativeFileApiImpl) creativeFileApiLazy.getValue();
    }
}
