/*
 * Placement of an element: its item, margins, anchor and trigger mode.
 */
package app.ad.vast.tracking.event.model;

public class ElementSpec {
    public ItemConfig item;
    public Margins margins;
    public AnchorPosition anchor;
    public TriggerMode trigger;
}
