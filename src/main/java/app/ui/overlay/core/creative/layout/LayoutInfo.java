/*
 * Size of a creative's layout, in its own units; AdLoader keeps its aspect ratio.
 */
package app.ui.overlay.core.creative.layout;

public class LayoutInfo {
    public final int width;
    public final int height;

    public LayoutInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
