/*
 * A mutable, named collection of LayoutNode entries whose fields are assigned directly.
 */
package app.overlay.layout;

import app.ad.vast.tracking.event.LayoutNode;
import java.util.List;

public class ObjectGroup {
    public String name;
    public List<LayoutNode> objects;

}
