/*
 * Declares an empty interface; implementing it adds no methods or behavior.
 */
package app.ui.overlay;

public interface Tag {
}
