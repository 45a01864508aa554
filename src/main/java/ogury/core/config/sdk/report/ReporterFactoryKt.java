/*
 * Builds a crash reporter listener from a Context and SDK info, creating its app config, config,
 * event marker and report builder and passing them in. Each call makes fresh instances, so
 * reporters it returns share no state.
 */
package ogury.core.config.sdk.report;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ReporterFactoryKt
{
    public static AdControllerListener createReporter(final Context context, final AccountApi accountApi) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountApi, "sdkInfo");
        final AppConfig appConfig = new AppConfig(context);
        final Config config = new Config(accountApi);
        // The same event marker is shared by the listener and the report builder.
        final EventMarker eventMarker = new EventMarker(context);
        return new AdControllerListener(appConfig, eventMarker, new ReportBuilder(context, config, eventMarker), null, null, 24);
    }
}
