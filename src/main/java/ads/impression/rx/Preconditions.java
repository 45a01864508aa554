/*
 * Forwards null checks to kotlin.jvm.internal.Intrinsics, which throws when the value is null.
 * Several methods share one target: both parameter methods call checkNotNullParameter, and all
 * three expression methods call checkNotNullExpressionValue, while checkNotNull passes its message
 * on unchanged.
 */
package ads.impression.rx;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin null checks under this package's names; kotlin-stdlib does the work. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void assertNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void assertNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
