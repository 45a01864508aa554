/*
 * Icon modes, each carrying a fixed duration in milliseconds: 200 for PROGRESS_ICON, 1000 for the
 * others.
 */
package app.layout;

public enum IconKind {
    PROGRESS_ICON(200L),
    TEXT_ICON(1000L),
    INVISIBLE_ICON(1000L);

    public final long durationMillis;

    IconKind(long d) {
        this.durationMillis = d;
    }

    public final long getDurationMillis() {
        return this.durationMillis;
    }
}
