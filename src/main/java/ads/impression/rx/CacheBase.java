/*
 * An empty, non-final class with no fields or methods, so other classes can extend it.
 */
package ads.impression.rx;

public class CacheBase {
}
