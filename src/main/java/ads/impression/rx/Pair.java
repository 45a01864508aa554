/*
 * Two values, read through getFirst and getSecond.
 */
package ads.impression.rx;

/**
 * Both fields are final, so a Pair always holds the same two objects; nulls are accepted.
 */
public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return first;
    }

    public final B getSecond() {
        return second;
    }
}
