/*
 * Holds an immutable width and height pair with value equality and hashing; instances work as map
 * keys or for comparing sizes.
 */
package app.sdk.core.ui.ads.layout;

public final class ViewSize {
    public final int height;
    public final int width;

    /**
     * Arguments arrive as width then height, the reverse of the field declaration order, so
     * callers must pass width first.
     */
    public ViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewSize)) {
            return false;
        }
        ViewSize viewSize = (ViewSize) obj;
        if (this.width != viewSize.width) {
            return false;
        }
        return this.height == viewSize.height;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Width 4 and height 3 hash to 127, and a swapped 3 by 4 gives 97, so transposed sizes
        // rarely collide.
        return (this.width * 31) + this.height;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ViewSize(width=" + this.width + ", height=" + this.height + ')';
    }
}
