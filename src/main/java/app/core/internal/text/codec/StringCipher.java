package app.core.internal.text.codec;

import java.nio.charset.StandardCharsets;

/** Hidden-string helper: gives back the bytes it is handed as text, unchanged; it decodes nothing. */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decrypt(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
