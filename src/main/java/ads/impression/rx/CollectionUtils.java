/*
 * The shared immutable empty list.
 */
package ads.impression.rx;

import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }
}
