/*
 * Life of a media slot (MediaSlot): created, loading, ready, showing, released.
 */
package app.ui.overlay;

public enum SlotState {
    CREATED,
    LOADING,
    READY,
    SHOWING,
    RELEASED
}
