/*
 * An object of a custom layout (CustomLayout.objects).
 */
package app.ad.vast.tracking.event.type;

public class LayoutObject {
}
