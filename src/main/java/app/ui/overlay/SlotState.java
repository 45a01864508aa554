/*
 * Life of a media slot (AdSlot2): created, loading, ready, showing, released.
 */
package app.ui.overlay;

public enum SlotState {
    CREATED,
    LOADING,
    READY,
    SHOWING,
    RELEASED
}
