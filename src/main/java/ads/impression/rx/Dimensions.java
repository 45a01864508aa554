/*
 * Exposes an integer width and height through two final getter methods.
 */
package ads.impression.rx;

public final class Dimensions {
    public final int getWidth() {
        throw null;
    }

    public final int getHeight() {
        throw null;
    }
}
