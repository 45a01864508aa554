/*
 * Marker interface with no members; implementers gain only the type.
 */
package app.ui.overlay;

public interface EventMarker {}
