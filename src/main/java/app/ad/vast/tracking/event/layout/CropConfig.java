/*
 * Rectangle given by an x,y origin plus a width and height, compared by value.
 */
package app.ad.vast.tracking.event.layout;

public class CropConfig {
    public int x;
    public int y;
    public int width;
    public int height;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is used rather than instanceof, so a subclass instance never equals a plain
        // CropConfig.
        if (o == null || getClass() != o.getClass()) return false;

        CropConfig cropConfig = (CropConfig) o;

        // Fields are compared in order and the first mismatch returns false; for example,
        // (0,0,10,20) against (0,0,10,21) fails only at height.
        if (x != cropConfig.x) return false;
        if (y != cropConfig.y) return false;
        if (width != cropConfig.width) return false;
        return height == cropConfig.height;
    }


    @Override
    public int hashCode() {
        return ((x * 31 + y) * 31 + width) * 31 + height;
    }
}
