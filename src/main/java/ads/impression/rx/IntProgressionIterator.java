/*
 * Walks first..last by step (a negative step walks down); empty when first is past last.
 */
package ads.impression.rx;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int finalElement;
    /**
     * False from the start when the range is empty.
     */
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // Empty-range test: 1..0 with step 2 is empty, while 3..1 with step -1 is not.
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int nextInt() {
        int value = next;
        // The end is found by equality with finalElement: for 1..7 step 2 the values are 1, 3, 5
        // and 7, and returning 7 clears hasNext. Another call after that, with next still at 7,
        // throws.
        if (value == finalElement) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }
}
