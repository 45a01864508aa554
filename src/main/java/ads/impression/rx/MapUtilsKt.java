/*
 * Helpers for sizing hash maps and for building a one-entry map from a Pair.
 */
package ads.impression.rx;

import java.util.Collections;
import java.util.Map;

public class MapUtilsKt extends MapBase {
    // Capacity that holds expectedSize entries without rehashing at the default load factor.
    public static final int hashMapCapacity(int expectedSize) {
        // Negative sizes are returned unchanged rather than rejected.
        if (expectedSize < 0) {
            return expectedSize;
        }
        // Sizes 0 to 2 just add one: 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            // For example, 12 gives 12 / 0.75 + 1 = 17.
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        // Sizes of 2^30 or more clamp to the largest int instead of overflowing.
        return Integer.MAX_VALUE;
    }

    public static final <K, V> Map<K, V> toSingletonMap(Pair<? extends K, ? extends V> pair) {
        Preconditions.assertNotNullParameter(pair, "pair");
        // The result is immutable and holds exactly the pair's one entry.
        Map singletonMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        Preconditions.assertNotNullExpressionValue(singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return singletonMap;
    }
}
