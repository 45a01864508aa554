/*
 * Placement of a view, with the same four fields as ElementSpec.
 */
package app.ad.vast.tracking.event.model;

public class ViewSpec {
    public ItemConfig item;
    public AnchorPosition anchor;
    public TriggerMode trigger;
    public Margins margins;
}
