/*
 * Names where an item is pinned: nowhere (NONE), a corner, an edge midpoint or the center, which
 * forms a three-by-three grid.
 */
package app.ad.vast.tracking.event.model;

public enum AnchorPosition {

    NONE(0),
    TOP_LEFT(1),
    TOP_RIGHT(2),
    BOTTOM_LEFT(3),
    BOTTOM_RIGHT(4),
    TOP_CENTER(5),
    MIDDLE_LEFT(6),
    MIDDLE_CENTER(7),
    MIDDLE_RIGHT(8),
    BOTTOM_CENTER(9);

    AnchorPosition(int value) {}

}
