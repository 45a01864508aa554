/*
 * The result type of actions that give nothing.
 */
package ads.impression.rx;

public final class NoResult {
    public static final NoResult INSTANCE = new NoResult();
}
