/*
 * Ascending int run from first to last with step 1 (IntRange adds equality).
 */
package adsdk.core.ads.impression;

public class IntProgression {
    public final int first;
    public final int last;

    public IntProgression(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public final int getFirst() {
        return first;
    }

    public final int getLast() {
        return last;
    }
}
