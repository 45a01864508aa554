package app.config.loader;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

// The two ends of the real-name server body: the query goes out URL-safe Base64 encoded,
// the answer's body comes back the same way.
public class Digest {

    public static String encryptString(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
