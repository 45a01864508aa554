/*
 * Iterator over ints; next boxes nextInt.
 */
package ads.impression.rx;

import java.util.Iterator;

public abstract class IntIterator implements Iterator<Integer> {
    public abstract int nextInt();

    @Override
    public final Integer next() {
        return nextInt();
    }
}
