/*
 * Exposes one shared DefaultConfig, created lazily from the application context on the first
 * request and returned by both getters afterwards.
 */
package ads.vast.media;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DefaultConfigHolder {

    // Built on first access.
    public static final Lazy defaultConfigLazy = LazyKt.lazy(DefaultConfigInitializer.INSTANCE);

    /**
     * Returns that same shared object, typed as a ConditionCheck.
     */
    public static final ConditionCheck getDefaultCheck() {
        return getDefaultConfigValue();
    }

    public static final DefaultConfig getDefaultConfig() {
        return getDefaultConfigValue();
    }

    public static final DefaultConfig getDefaultConfigValue() {
        return (DefaultConfig) defaultConfigLazy.getValue();
    }
}
