package app.util.text.codec.decoder;

import java.nio.charset.StandardCharsets;

/** Hidden-string helper: gives back the bytes it is handed as text, unchanged; it decodes nothing. */
public final class StringDecoder2 {
    private StringDecoder2() {
    }

    public static String pageEntryType(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
