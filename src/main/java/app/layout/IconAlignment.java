/*
 * Four corner positions; applyAlignment pins a view to the two matching parent edges.
 */
package app.layout;

public enum IconAlignment {
    TOP_START,
    TOP_END,
    BOTTOM_START,
    BOTTOM_END
}
