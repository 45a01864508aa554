/*
 * Last element of a progression with step 1: the end bound itself.
 */
package ads.impression.rx;

public final class RangeUtils {
    public static int lastElement(int start, int end) {
        return end;
    }
}
