/*
 * Holds two public, mutable values of independent types and has no behavior.
 */
package app.omid.result;

public class Pair<T1,T2> {
    public T1 first;
    public T2 second;
}
