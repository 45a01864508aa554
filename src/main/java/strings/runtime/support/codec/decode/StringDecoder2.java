package strings.runtime.support.codec.decode;

import java.nio.charset.StandardCharsets;

/** Hidden-string helper: gives back the bytes it is handed as text, unchanged; it decodes nothing. */
public final class StringDecoder2 {
    private StringDecoder2() {
    }

    public static String decode(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
