package app.shared.text.codec.runtime;

import java.nio.charset.StandardCharsets;

/** Hidden-string helper: gives back the bytes it is handed as text, unchanged; it decodes nothing. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
