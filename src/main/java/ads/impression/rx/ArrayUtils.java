/*
 * Wraps Arrays.asList, so the list is fixed-size and backed by the array.
 */
package ads.impression.rx;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
    public static <T> List<T> asList(T[] array) { return Arrays.asList(array); }
}
