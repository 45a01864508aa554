/*
 * A generic type with eleven parameter types plus a result type R, declaring no methods.
 */
package ads.impression.rx;

public interface Invocable11<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> {
}
