package base.util.reflect;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin null and equality checks under this package's names; kotlin-stdlib does the work. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static void mapFields(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
