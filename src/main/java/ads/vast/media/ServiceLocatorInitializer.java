/*
 * The factory that ServiceLocator's lazy field runs once to build CreativeFileApiImpl from the
 * application context and HttpClientHolder's HTTP client. Both must be available before the first
 * lookup.
 */
package ads.vast.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceLocatorInitializer extends Lambda<CreativeFileApiImpl> implements Function0<CreativeFileApiImpl> {
    public static final ServiceLocatorInitializer INSTANCE = new ServiceLocatorInitializer();

    public ServiceLocatorInitializer() {
        super(0);
    }

    @Override
    public final CreativeFileApiImpl invoke() {
        return new CreativeFileApiImpl(AppContextKt.getAppContext(), HttpClientHolder.getHttpClient());
    }
}
