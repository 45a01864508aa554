/*
 * Controls of a media slot (AdSlot2).
 */
package app.ui.overlay.tracking;

public interface ConnectionType {
    void load();

    void setPriority(int priority);

    int getState();

    void setMuted(boolean muted);

    void release();

    boolean isReady();

    int getProgress();

    void show();
}
