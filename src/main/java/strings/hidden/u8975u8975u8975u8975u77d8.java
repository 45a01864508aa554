package strings.hidden;

import java.nio.charset.StandardCharsets;

/** Hidden-string helper: gives back the bytes it is handed as text, unchanged; it decodes nothing. */
public final class u8975u8975u8975u8975u77d8 {
    private u8975u8975u8975u8975u77d8() {
    }

    public static String 襵矘矘纒襵(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
