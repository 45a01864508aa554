/*
 * Models an inclusive integer range on top of IntProgression: a first bound greater than the last
 * means the range is empty, and all empty ranges count as equal.
 */
package adsdk.core.ads.impression;

public final class IntRange extends IntProgression {
	// Creates the empty range 1..0 when the class is loaded.
	static {
		new IntRange(1, 0);
	}
														
	public IntRange(int start, int endInclusive) {
		super(start, endInclusive);
	}
	
	@Override
	public final boolean equals(Object other) {
		if (other instanceof IntRange) {
			// Bounds are compared only when at least one side is non-empty, so 5..3 equals 1..0.
			if (!isEmpty() || !((IntRange)other).isEmpty()) {
				if (this.getFirst() != ((IntRange)other).getFirst()||this.getLast() != ((IntRange)other).getLast())
				return false;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public final int hashCode() {
		if (isEmpty()) {
			// Every empty range shares this hash, which keeps hashCode consistent with equals.
			return -1;
		}
		else {
			int result = this.getFirst();
			result = 31*result+this.getLast();
			return result;
		}
	}
	
	@Override
	public final String toString() {
		return this.getFirst()+".."+this.getLast();
	}
	
	public final boolean isEmpty() {
		return this.getFirst()>this.getLast();
	}
}
