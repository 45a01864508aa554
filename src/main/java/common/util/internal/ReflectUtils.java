package common.util.internal;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's parameter null check under this package's name; kotlin-stdlib does the work. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
