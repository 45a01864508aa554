/*
 * Record of a click region: its type, position, zIndex, size and url are all final and fixed at
 * construction, while condition is the one mutable field and must be assigned afterwards. toString
 * prints every field, condition included.
 */
package app.ad.vast.tracking.event.layout;

public class ClickRegion {

    /**
     * The type of configuration that this is.
     */
    public final ClickType clickType;

    public final int x;
    public final int y;
    public final int zIndex;
    public final int width;
    public final int height;

    /**
     * Set by the constructor and may be reassigned.
     */
    public ClickCondition condition;
    public final String url;

    /**
     * The arguments are stored exactly as given, with no range checks, so negative or zero
     * coordinates and sizes pass through unchanged.
     */
    public ClickRegion(ClickType clickType, int x, int y, int zIndex, int width, int height, ClickCondition condition, String url) {
        this.clickType = clickType;
        this.x = x;
        this.y = y;
        this.zIndex = zIndex;
        this.width = width;
        this.height = height;
        this.condition = condition;
        this.url = url;
    }

    @Override
    public String toString() {
        // Reports the object under the label CustomLayoutClickConfig.
        return "CustomLayoutClickConfig{" +
                "clickType=" + clickType +
                ", x=" + x +
                ", y=" + y +
                ", zIndex=" + zIndex +
                ", width=" + width +
                ", height=" + height +
                ", condition=" + condition +
                ", url=" + url +
                '}';
    }
}
