/*
 * Hashes a string's UTF-8 bytes with MD5 and turns the digest into text through
 * Hex.toHexString. Any failure is rethrown as it is, without a checked-exception declaration.
 */
package ads.vast.media;

import java.security.MessageDigest;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class Md5Kt {
    public static final String md5(String str) {
        try {
            Intrinsics.checkNotNullParameter(str, "<this>");
            // Every Java platform is required to provide MD5, so this lookup is not expected to
            // throw.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            messageDigest.update(bytes);
            byte[] bytDigest = messageDigest.digest();
            Intrinsics.checkNotNullExpressionValue(bytDigest, "md.digest()");
            return Hex.toHexString(bytDigest);
        } catch (Throwable e) {
            // sneakyThrow never returns normally; writing throw only tells Java that this branch
            // ends here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable leaves with
        // its own type and stack trace.
        throw (T) thrown;
    }
}
