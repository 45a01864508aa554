/*
 * Models an ascending run of ints from a start to an end bound, with the step always 1. Iteration
 * hands the stored first, last and step to IntProgressionIterator. The last element comes from
 * RangeUtils.lastElement applied to the two constructor bounds.
 */
package ads.impression.rx;

import java.util.Iterator;

public class IntProgression implements Progression, Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int end) {
        this.first = start;
        this.last = RangeUtils.lastElement(start, end);
        this.step = 1;
    }

    @Override
    public Iterator iterator() {
        return createIterator();
    }

    public final int getStep() {
        return this.step;
    }

    public final int getFirst() {
        return this.first;
    }

    public final IntIterator createIterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }

    public final int getLast() {
        return this.last;
    }
}
