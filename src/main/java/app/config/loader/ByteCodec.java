/*
 * Turns bytes into standard Base64 text on one line, without line breaks.
 */
package app.config.loader;

import android.util.Base64;

public class ByteCodec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
