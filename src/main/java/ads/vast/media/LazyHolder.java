/*
 * Holds one process-wide TextSource built lazily: the first getTextSource call runs
 * LazyHolderInitializer, and later calls return the same cached object.
 */
package ads.vast.media;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyHolder {
    /**
     * Read only while the lazy value is first built, so setting it after that has no effect.
     */
    public static DefaultStringProvider overrideProvider;
    public static final Lazy lazyTextSource = LazyKt.lazy(LazyHolderInitializer.INSTANCE);

    public static final TextSource resolveTextSource() {
        return (TextSource) lazyTextSource.getValue();
    }

    public static final TextSource getTextSource() {
        return resolveTextSource();
    }

    public static final DefaultStringProvider getOverrideProvider() {
        return overrideProvider;
    }
}
