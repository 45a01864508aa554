/*
 * Gathers every setting a layout may carry (view and element specs, click action, flags,
 * orientation, group, node and overlay config) as public mutable fields with no defaults.
 */
package app.ad.vast.tracking.event.model;

import app.ad.vast.tracking.event.LayoutNode;
import app.overlay.layout.ClickAction;
import app.overlay.layout.ObjectGroup;
import app.overlay.layout.OverlayConfig;
import java.util.List;

public class LayoutDefinition {
    public ViewSpec view;
    public ClickAction clickAction;
    public ObjectFlags flags;
    /**
     * Typed as Object, so entries of any kind can be added and readers must cast them.
     */
    public List<Object> items;
    public OverlayConfig config;
    public Boolean enabled;
    public LayoutNode object;
    public Boolean visible;
    public ObjectGroup group;
    public OrientationMode orientation;
    public ElementSpec element;
}
