/*
 * An object of a custom layout (CustomLayout.loaderType).
 */
package app.ad.vast.tracking.event.type;

public class LayoutObject {
}
