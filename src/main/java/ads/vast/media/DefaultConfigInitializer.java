/*
 * Supplies the factory for the lazy default holder: each invoke builds a new UserAgentHolder from
 * AppContextKt.getAppContext(), and the Lazy calls it once.
 */
package ads.vast.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultConfigInitializer extends Lambda<UserAgentHolder> implements Function0<UserAgentHolder> {

    /**
     * The factory keeps no state, so one instance serves every caller.
     */
    public static final DefaultConfigInitializer INSTANCE = new DefaultConfigInitializer();

    public DefaultConfigInitializer() {
        super(0);
    }

    @Override
    public final UserAgentHolder invoke() {
        return new UserAgentHolder(AppContextKt.getAppContext());
    }
}
