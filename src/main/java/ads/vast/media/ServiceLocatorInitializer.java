/*
 * The factory that ServiceLocator's lazy field runs once to build AccountApi from the application
 * context and PluginHolder's plugin. Both must be available before the first lookup.
 */
package ads.vast.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceLocatorInitializer extends Lambda<AccountApi> implements Function0<AccountApi> {
    public static final ServiceLocatorInitializer INSTANCE = new ServiceLocatorInitializer();

    public ServiceLocatorInitializer() {
        super(0);
    }

    @Override
    public final AccountApi invoke() {
        return new AccountApi(AppContextKt.getAppContext(), PluginHolder.getPlugin());
    }
}
