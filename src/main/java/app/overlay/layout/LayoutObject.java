/*
 * Describes one placed element of a custom layout: the OverlayConfig that supplies its content, a
 * stacking order, its size and top-left offset, its ObjectFlags and a PlaybackAction.
 */
package app.overlay.layout;

import app.ad.vast.tracking.event.model.ObjectFlags;
import app.ad.vast.tracking.event.model.PlaybackAction;

public class LayoutObject {
    public final OverlayConfig layout;
    public final int zIndex;
    public final int width;
    public final int height;
    public final int top;
    public final int left;
    public final ObjectFlags flags;
    /**
     * This is the only non-final field, so the action can be set or replaced after construction.
     */
    public PlaybackAction action;

    public LayoutObject(OverlayConfig layout, int zIndex, int width, int height, int top, int left, PlaybackAction action, ObjectFlags flags) {
        this.layout = layout;
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.zIndex = zIndex;
        this.flags = flags;
        this.action = action;
    }

}
