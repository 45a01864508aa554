/*
 * Holds one custom layout: its overall width and height, the positioned LayoutObject entries to
 * draw, and a list of PlaybackControl values for clicks, with a toString that joins all four.
 */
package app.overlay.layout;

import app.ad.vast.tracking.event.model.PlaybackControl;
import java.util.List;

public class CustomLayoutConfig {
    public final int width;
    public final int height;
    /**
     * Both lists are stored by reference, so later changes the caller makes to them show through
     * here.
     */
    public final List<LayoutObject> objects;
    public final List<PlaybackControl> clicks;

    public CustomLayoutConfig(int width, int height, List<LayoutObject> objects, List<PlaybackControl> clicks) {
        this.width = width;
        this.height = height;
        this.objects = objects;
        this.clicks = clicks;
    }

    @Override
    public String toString() {
        return "CustomLayoutConfig{" +
                "width=" + width +
                ", height=" + height +
                ", objects=" + objects +
                ", clicks=" + clicks +
                '}';
    }
}
