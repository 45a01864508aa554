/*
 * A closed integer range with step 1. Its equality, hash and text form depend only on its first
 * and last values, and every empty range counts as the same value.
 */
package ogury.core.config.sdk;

public final class IntRange extends IntProgressionBase
{
    static {
        // Empty range; the instance is not kept.
        new IntRange(1, 0);
    }
    
    public IntRange(final int first, final int last) {
        super(first, last, 1);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof IntRange) {
            // Any two empty ranges are equal whatever their bounds, so 5..2 equals 1..0.
            if (this.isEmpty()) {
                if (((IntRange)o).isEmpty()) {
                    return true;
                }
            }
            final int first = this.getFirst();
            final IntRange intRange = (IntRange)o;
            if (first == intRange.getFirst() && this.getLast() == intRange.getLast()) {
                return true;
            }
            return false;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        int n;
        if (this.isEmpty()) {
            // All empty ranges share one hash, which keeps hashCode consistent with equals. A
            // non-empty 2..5 hashes to 2*31+5 = 67.
            n = -1;
        }
        else {
            n = this.getFirst() * 31 + this.getLast();
        }
        return n;
    }
    
    public final boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }
    
    @Override
    public final String toString() {
        return this.getFirst() + ".." + this.getLast();
    }
}
