package adsdk.core.ads.impression;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin null checks under this package's names; kotlin-stdlib does the work. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
