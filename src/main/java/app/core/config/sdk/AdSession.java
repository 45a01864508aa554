package app.core.config.sdk;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.contains(other, ignoreCase) with its default-argument mask (2: ignoreCase = false). */
public final class AdSession {
    private AdSession() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, (mask & 2) != 0 ? false : ignoreCase);
    }
}
