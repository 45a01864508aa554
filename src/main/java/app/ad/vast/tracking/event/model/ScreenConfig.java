/*
 * Screen-level placement: margins, anchor and trigger, plus a primary and a secondary item.
 */
package app.ad.vast.tracking.event.model;

public class ScreenConfig {
    public Margins margins;
    public AnchorPosition anchor;
    public ItemConfig item;
    public ItemConfig secondaryItem;
    public TriggerMode trigger;
}
