/*
 * Builds the shared TextSource behind LazyHolder's lazy field, which runs this at most once.
 */
package ads.vast.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyHolderInitializer extends Lambda<TextSource> implements Function0<TextSource> {
    public static final LazyHolderInitializer INSTANCE = new LazyHolderInitializer();

    public LazyHolderInitializer() {
        super(0);
    }

    @Override
    public final TextSource invoke() {
        TextSource override = LazyHolder.getOverrideProvider();
        // With no override set, a AppInfoTextSource is built on the application context, so ContextHolder
        // must hold a context before the first getTextSource call.
        return override == null ? new AppInfoTextSource(AppContextKt.getAppContext()) : override;
    }
}
