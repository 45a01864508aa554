/*
 * Base of MapUtilsKt; holds nothing.
 */
package ads.impression.rx;

public class MapBase {
}
