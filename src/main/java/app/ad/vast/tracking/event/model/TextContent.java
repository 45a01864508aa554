/*
 * Holds up to three strings for an item: title, subtitle and caption, and any of them may be null.
 */
package app.ad.vast.tracking.event.model;

public class TextContent {
    public String title;
    public String subtitle;
    public String caption;
}
