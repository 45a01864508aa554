/*
 * Builds a crash reporter listener from a Context and SDK info, creating its settings, config,
 * report store and report builder and passing them in. Each call makes fresh instances, so
 * reporters it returns share no state.
 */
package ogury.core.config.sdk.report;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ReporterFactoryKt
{
    public static CrashReportHandler createReporter(final Context context, final SdkInfo sdkInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInfo, "sdkInfo");
        final CrashReportSettings settings = new CrashReportSettings(context);
        final Config config = new Config(sdkInfo);
        // The same report store is shared by the listener and the report builder.
        final CrashReportStore reportStore = new CrashReportStore(context);
        return new CrashReportHandler(settings, reportStore, new ReportBuilder(context, config, reportStore), null, null, 24);
    }
}
