package u8975u8975u8975u8975u6b1a.u8975u8975u8975u8975u77d8.u6b1au8070u8070u6b1au6b1a.u8975u77d8u77d8u7e92u8975.u8975u77d8u77d8u7e92u8975;

import java.nio.charset.StandardCharsets;

/** Hidden-string helper: gives back the bytes it is handed as text, unchanged; it decodes nothing. */
public final class u8975u77d8u77d8u7e92u8975 {
    private u8975u77d8u77d8u7e92u8975() {
    }

    public static String 襵矘矘纒襵(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
