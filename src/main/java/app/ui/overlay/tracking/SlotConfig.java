/*
 * Settings of a media slot: its URL and whether it starts muted.
 */
package app.ui.overlay.tracking;

public class SlotConfig {
    public String url;
    public boolean muted;
}
