/*
 * Controls of a media slot (MediaSlot).
 */
package app.ui.overlay.tracking;

public interface MediaSlotControls {
    void load();

    void setPriority(int priority);

    int getState();

    void setMuted(boolean muted);

    void release();

    boolean isReady();

    int getProgress();

    void show();
}
