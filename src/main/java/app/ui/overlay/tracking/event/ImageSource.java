/*
 * An image an overlay item shows, by its URL.
 */
package app.ui.overlay.tracking.event;

public class ImageSource {
    public String url;
}
