/*
 * One image of a creative, by its URL.
 */
package app.ui.overlay.core.creative;

public class CreativeImage {
    public final String url;

    public CreativeImage(String url) {
        this.url = url;
    }
}
