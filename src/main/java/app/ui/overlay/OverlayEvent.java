/*
 * One overlay event: its name and the time it happened.
 */
package app.ui.overlay;

public class OverlayEvent {
    public final String name;
    public final long timeMillis;

    public OverlayEvent(String name, long timeMillis) {
        this.name = name;
        this.timeMillis = timeMillis;
    }
}
