package support.runtime.internal;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin null checks under this package's names; kotlin-stdlib does the work. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static void verifyMethod(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void verifyMember(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
