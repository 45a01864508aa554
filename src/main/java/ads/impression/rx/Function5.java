/*
 * Generic interface over five parameter types and one result type.
 */
package ads.impression.rx;

public interface Function5<P1, P2, P3, P4, P5, R> {
}
