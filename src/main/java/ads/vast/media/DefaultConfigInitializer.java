/*
 * Supplies the factory for the lazy default holder: each invoke builds a new DefaultConfig from
 * AppContextKt.getAppContext(), and the Lazy calls it once.
 */
package ads.vast.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultConfigInitializer extends Lambda<DefaultConfig> implements Function0<DefaultConfig> {

    /**
     * The factory keeps no state, so one instance serves every caller.
     */
    public static final DefaultConfigInitializer INSTANCE = new DefaultConfigInitializer();

    public DefaultConfigInitializer() {
        super(0);
    }

    @Override
    public final DefaultConfig invoke() {
        return new DefaultConfig(AppContextKt.getAppContext());
    }
}
