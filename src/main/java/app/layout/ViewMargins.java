/*
 * Holds four immutable integer margins (start, top, end, bottom) as a value type. Equality, hash
 * and text form all come from those four fields alone, so two instances built from the same
 * numbers are interchangeable as map keys or in comparisons.
 */
package app.layout;

public final class ViewMargins {

    public final int start;
    public final int top;
    public final int end;
    public final int bottom;

    public ViewMargins(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int getBottom() {
        return this.bottom;
    }

    /**
     * Two margins are equal only when all four fields match; a null or non-ViewMargins argument
     * fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewMargins)) {
            return false;
        }
        final ViewMargins that = (ViewMargins) other;
        if (this.start != that.start) return false;
        if (this.top != that.top) return false;
        if (this.end != that.end) return false;
        if (this.bottom != that.bottom) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result;
        // Combines the fields in declaration order with multiplier 31, and Integer.hashCode
        // returns the int itself; for (1, 2, 3, 4) the result goes 1, 33, 1026, 31810.
        result = Integer.hashCode(this.start);
        result = 31 * result + Integer.hashCode(this.top);
        result = 31 * result + Integer.hashCode(this.end);
        result = 31 * result + Integer.hashCode(this.bottom);
        return result;
    }

    @Override
    public String toString() {
        return "ViewMargins(start=" + this.start + ", top=" + this.top + ", end=" + this.end + ", bottom=" + this.bottom + ")";
    }
}
