/*
 * One object of a custom layout tree (items, groups, overlays).
 */
package app.ad.vast.tracking.event;

public class LayoutNode {
}
