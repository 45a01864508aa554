/*
 * Declares an empty interface with no methods or behavior.
 */
package app.ui.overlay;

public interface AdMarker {
}
