package app.core.config.sdk;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's parameter null check under this name; kotlin-stdlib does the work. */
public final class AdControllerError {
    private AdControllerError() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
