package u8975u8070u8070u6b1au77d8.u8975u6b1au6b1au77d8.u6b1au8070u8070u6b1au6b1a;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's parameter null check and equality under obfuscated names; kotlin-stdlib does the work. */
public final class u6b1au77d8u7e92u6b1au6b1a {
    private u6b1au77d8u7e92u6b1au6b1a() {
    }

    public static void 襵纒襵襵欚(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean 襵矘矘纒襵(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
