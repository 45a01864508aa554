/*
 * The type of a click region (layout.ClickRegion.clickType).
 */
package app.ad.vast.tracking.event.layout;

public class ClickType {
}
