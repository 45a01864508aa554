/*
 * The content of an item: its content type, text and LayoutNode, all mutable and null by default.
 */
package app.ad.vast.tracking.event.model;

import app.ad.vast.tracking.event.LayoutNode;

public class ItemConfig {
    public ContentType contentType;
    public TextContent text;
    public LayoutNode object;
    public app.ui.overlay.tracking.event.ImageSource triggerMode;
}
